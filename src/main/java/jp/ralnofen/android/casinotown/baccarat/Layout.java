/*
 * Holds screen coordinates as x, y pairs, and tables shared by the baccarat code.
 */
package jp.ralnofen.android.casinotown.baccarat;

public final class Layout {

/**
 * Banker draw limits indexed by the player's third card value 0 to 9, or by 10 when the player
 * stood. The banker draws only when its total is below the entry.
 */
public final static int[] drawTable=
	{4, 4, 5, 5, 6, 6, 7, 7, 3, 4, 6};
public final static float[][] flipSizes = {
	{ 4, 9, 15,
		20, 25, 31 }, { 6, 14, 22,
		30, 38, 47 } };

public final static int[] areaPos={442,221};
public final static int[] betPromptPos={257,171};
public final static int[] namePos={307,375};
public final static int[] betDialogPos={210,16};
public final static int[] balancePos={447,436};
public final static int[] stakePos={448,373};

public final static int[][] spotPos={{454,283},{454,336},{454,230}};
public final static int[] historyPos={107,19};
public final static int[] shoePos={370,100};
public final static int[] timeBarPos={326,142};
public final static int[] timeWindowPos={284,130};
public final static int[] payoutLabelPos={339,384};
public final static int[] payoutPos={421,419};
public final static int[] resultBannerPos={0,137};
public final static int[] playerTotalPos={166,59};
public final static int[] bankerTotalPos={684,59};

public final static String[] statKeys={
    "TotalGet", "TotalLose", "MaxGet", "NumOfGame", 
    "NumOfWin", "NumOfLose", "NumOfWinPlayer", 
    "NumOfWinBanker", "NumOfWinTie", "PlayerManey", "Music", "SoundFX"
};  

}
