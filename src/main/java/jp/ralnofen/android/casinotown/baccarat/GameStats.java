/*
 * Holds the balance and the stakes by side: counts 0 banker, 1 player, 2 tie, and 3 their sum.
 */
package jp.ralnofen.android.casinotown.baccarat;

final class GameStats {
private BaccaratGame owner;

public int[] counts;
public int balance;

public GameStats(BaccaratGame parent){
	owner=parent;
	counts=new int[4];
	balance =0;
	
}
}
