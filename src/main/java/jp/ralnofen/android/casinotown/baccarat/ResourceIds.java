package jp.ralnofen.android.casinotown.baccarat;


final public class ResourceIds {


	/**
	 * Read by position, so reordering changes what each index returns.
	 */
	public static final int[] resourceIds = { 
			2130771968, 
			2130771969,
			2130771970,
			2130771971,
			2130771972
			};
}
