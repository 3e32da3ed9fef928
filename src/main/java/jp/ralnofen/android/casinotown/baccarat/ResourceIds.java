/*
 * Five text-related attribute ids in a fixed order. Each one's position is its index.
 */
package jp.ralnofen.android.casinotown.baccarat;


final public class ResourceIds {


	public static final int[] resourceIds = { 
			R.attr.text, 
			R.attr.textColor,
			R.attr.lineSpacing,
			R.attr.gravity,
			R.attr.textAlign
			};
}
