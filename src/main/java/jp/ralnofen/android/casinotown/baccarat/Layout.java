package jp.ralnofen.android.casinotown.baccarat;

public final class Layout {

/**
 * Banker third-card limits. The index is the player's third card value, and 10 means the player
 * stood. The banker draws below the entry: a third card of 6 gives 7, so the banker draws on 0 to
 * 6.
 */
public final static int[] drawTable=
	{4, 4, 5, 5, 6, 6, 7, 7, 3, 4, 6};
public final static float[][] chipPositions = {
	{ 4, 9, 15,
		20, 25, 31 }, { 6, 14, 22,
		30, 38, 47 } };

public final static int[] playerArcPos={442,221};
public final static int[] bankerArcPos={257,171};
public final static int[] tiePos={307,375};
public final static int[] countPos={210,16};
public final static int[] panelPos={447,436};
public final static int[] cardPos={448,373};
private static int[] scratch={0,270};

public final static int[][] spotPos={{454,283},{454,336},{454,230}};
/**
 * History row origin; each older result sits 27 px further right.
 */
public final static int[] betLabelPos={107,19};
public final static int[] shoePos={370,100};
public final static int[] playerCardPos={326,142};
public final static int[] bankerCardPos={284,130};
public final static int[] tieTextPos={339,384};
public final static int[] resultPos={421,419};
public final static int[] cardStartPos={0,137};
public final static int[] playerPilePos={166,59};
public final static int[] bankerPilePos={684,59};

public final static String[] statKeys={
    "TotalGet", "TotalLose", "MaxGet", "NumOfGame", 
    "NumOfWin", "NumOfLose", "NumOfWinPlayer", 
    "NumOfWinBanker", "NumOfWinTie", "PlayerManey", "Music", "SoundFX"
};  

}
