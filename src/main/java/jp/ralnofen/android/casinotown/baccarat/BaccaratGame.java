/*
 * Plays baccarat rounds. The constructor restores the saved balance from prefs slot 9, update
 * advances the round each frame, and draw renders the shoe, the queued animations, the result
 * history and the running totals. State 3 deals every card at once into playerHand and bankerHand
 * and decides result, but it only queues animations. State 4 then plays the animations one at a
 * time and rebuilds playerTotal and bankerTotal as each card animation finishes. Stakes are kept
 * by side in stats.counts and payouts collect in pendingWin, and both are cleared when the queue
 * is done.
 */
package jp.ralnofen.android.casinotown.baccarat;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;

import jp.ralnofen.android.casinotown.common.Clock;
import jp.ralnofen.android.casinotown.common.Deck;
import jp.ralnofen.android.casinotown.common.DigitDrawer;
import jp.ralnofen.android.casinotown.common.GameContext;
import jp.ralnofen.android.casinotown.common.SoundManager;
import jp.ralnofen.android.casinotown.common.Sprite;
import jp.ralnofen.android.casinotown.common.TimeBar;

/**
 * Runs one round as a state machine driven by update(): 10 intro, 0 and 2 three-second pauses, 1
 * betting timer, 3 dealing, 4 playing queued animations, 6 once a round ends with a zero balance.
 * update has no case for 6, so the game stays there. createSprites must run before draw, or before
 * update reaches state 1, because it builds the sprites and timeBar.
 */
public final class BaccaratGame {
	/**
	 * Indices 0 to 3 are 60 by 90 sprites placed at the shoe. Index 4 is the same size with a
	 * partial texture rect, and draw shows it every frame as the shoe. Indices 5 and 6 are 32 by
	 * 48.
	 */
	private Sprite[] cardSprites;
	private Sprite[] arcSprites;
	private Sprite[] endSprites;
	private Sprite timeSprite;
	public int state=10;
	public TimeBar timeBar;
	private Deck shoe;
	private Deck playerHand;
	private Deck bankerHand;
	/**
	 * GameState entries played in order from animIndex. Each dealt card adds a card animation and
	 * a DelayAnimation, and each hand ends with two BlinkAnimators.
	 */
	private ArrayList animations;
	/**
	 * Integer results with the newest at index 0, at most ten of them. Each value indexes
	 * arcSprites.
	 */
	private ArrayList history;
	public GameStats stats;
	/**
	 * A single 3000 ms countdown shared by states 10, 0 and 2. Each of those states resets it to
	 * 3000 when it moves on.
	 */
	private Clock clock;
	
	private int playerTotal;
	private int bankerTotal;
	/**
	 * Holds -1 until decided, then 1 for a player win, 0 for a banker win and 2 for a tie, as set
	 * in state 3.
	 */
	private int result;
	private int animIndex;
	public boolean waiting;
	/**
	 * The round's payout, including the stake for winning bets. It is added to balance only when
	 * the animation queue is done.
	 */
	private int pendingWin;
	/**
	 * Stake for the coming round. betChoice is 0 banker, 1 player or 2 tie, as set by the three
	 * select listeners, or -1 for none, and it indexes stats.counts.
	 */
	public int bet;
	public int betChoice;
	public StatsStore prefs;
	
	public BaccaratGame(Context context){
		stats=new GameStats(this);
		clock= new Clock();
		// Preset to 3000 so state 10 reads exactly 3000 on its first frame and plays its sound
		// once.
		clock.setValue(3000);
		clock.start();
	    playerTotal=0;
	    bankerTotal=0;
	    result=-1;
	    animIndex=0;
	    waiting=false;
	    pendingWin=0;
	    bet=0;
	    betChoice=-1;
		cardSprites=new Sprite[7];
		arcSprites=new Sprite[3];
		endSprites=new Sprite[6];
	    animations=new ArrayList();
	    history=new ArrayList();
	    shoe = new Deck();
		playerHand = new Deck();
		bankerHand = new Deck();
		this.prefs=new StatsStore(context);
		prefs.load();
		prefs.reload(10);
		prefs.reload(11);
		// no saved balance yet: start with the default stake
		if (prefs.getStat(9) == 0) {
			state=10;
			// A saved 0 takes this branch too, so an empty balance restarts at 5000.
			stats.balance = 5000;
			prefs.setAndSave(9, stats.balance);
			
		} else {
			state=0;
			stats.balance = prefs.getStat(9);
		}
	    shoe.fillDeck();
		shoe.shuffle();
		
	}
	
	
	
	/**
	 * Moves one card from the shoe into d and returns its baccarat value, reading the card at
	 * index 0 of d. Ranks of 10 and up give 0, so rank 12 gives 0 and rank 7 gives 7. It also
	 * queues a ResultAnimator with a tween from 'from' to 'to', passing time and which on, and
	 * then a DelayAnimation, so every card adds two queue entries. Callers pass which 0 for the
	 * player and 1 for the banker.
	 */
	private int dealCard(Deck d,float[] to,float[] from,int time,int which){
		int value=0;
		d.addCard(shoe.moveCard());
		// Runs right after the draw, so the shoe is refilled as soon as its last card leaves.
		refillShoeIfEmpty();
		value = d.getCard(0).rank; 
		// tens and face cards count as zero
		if(value>=10){
			value=0;
		}
	    animations.add(	   animations.size(),
	    					new ResultAnimator(this, 
	    										new PositionTween(to,from),
                                                   d.getCard(0).rank,
                                                   d.getCard(0).suit,
                                                   time, which));
	    animations.add(animations.size(),new DelayAnimation(this));
		return value;
	}
		
	/**
	 * Adds the round's payout to pendingWin from the stakes in stats.counts. A player win pays
	 * counts[1]*2, a banker win pays counts[0]*2, and a tie returns both side stakes and pays
	 * counts[2]*8. Example: 100 on tie and 50 on banker with a tie gives 50 + 800 = 850. A result
	 * of -1 adds nothing.
	 */
	private void computePayout(){
	    if(result==1){
	    	pendingWin+=stats.counts[1]*2;
	    }else if(result==0){
	    	pendingWin+=stats.counts[0]*2;
	    }else if(result==2){
	    	pendingWin+=stats.counts[1]+stats.counts[0];
	    	pendingWin+=stats.counts[2]*8;
	    }
	}
	/**
	 * Only when the shoe is empty: after shoe.fillDeck(), adds the cards held in both hands back in
	 * and shuffles.
	 */
	private void refillShoeIfEmpty(){
	    if (shoe.getCount() <= 0) {
	      shoe.fillDeck();
	      for (int i = 0; i < this.playerHand.getCount(); i++) {
	        shoe.addCard(this.playerHand.getCard(i));
	      }
	      for (int i = 0; i < this.bankerHand.getCount(); i++) {
	        shoe.addCard(this.bankerHand.getCard(i));
	      }
	      shoe.shuffle();
	      return;
	    }
	}
	
	/**
	 * Out-of-range indices, such as betChoice -1, return 0 instead of throwing.
	 */
	public int getStat(int i)
	{
		if ((i>=0)&&(stats.counts.length>i))
			return stats.counts[i];
		else 
			return 0;
	}
	
	/**
	 * Adds j to counts[i] and recomputes counts[3] as the sum of the three side stakes. An
	 * out-of-range i, such as -1 when no side was picked, is ignored. Passing 3 has no lasting
	 * effect because counts[3] is overwritten.
	 */
	public void addStat(int i, int j)
	{
		if ((i>=0)&&(stats.counts.length>i))
		{
			stats.counts[i] += j;
			stats.counts[3] = stats.counts[1] + stats.counts[2] + stats.counts[0];
		}
	}
	
	/**
	 * Advances the round by delta ms. Most state changes post message 0 to handler, but the move
	 * from 3 to 4 does not.
	 */
	public void update(long delta,Handler handler,SoundManager soundManager){
		int i;
		GameState g;
		switch(state){
			case 0:
				// The clock counts down because advance is given -delta.
				clock.advance(-delta);
				if(clock.getValue()<=0){
				    state=1;
					handler.sendEmptyMessage(0);
					clock.setValue(3000);
				}
				break;
				
			case 1:
				// timeBar is created by createSprites and is null until that runs.
				timeBar.update( delta);
			    if(timeBar.isFinished()){
			    	timeBar.reset();
			    	state=2;
					handler.sendEmptyMessage(0);
				    // Betting closes here. The stake is recorded by side in stats.counts, taken
				    // from balance and saved at once, all before any card is dealt.
				    addStat(betChoice,bet);
				    addBalance(-bet);
				    this.prefs.setAndSave(9,stats.balance);
				    
				    bet=0;
				    betChoice=-1;
		    		waiting=false;
			    }
			    break;	
	
			case 2:
				clock.advance(-delta);
				if(clock.getValue()<0){
					state=3;
					handler.sendEmptyMessage(0);
					clock.setValue(3000);
				}
				break;
			
			case 3:
				// Deals two cards to each hand, alternating player then banker. Player cards land
				// at x 254 and 166, banker cards at 487 and 575, and the second card's animation
				// time is 2000.
				for(i=0;i<2;i++){
					float[] to={254-(88*i),119},from={Layout.shoePos[0],Layout.shoePos[1]};
					playerTotal+=dealCard(playerHand,to,from,i*2000,0);
					// Only the last digit of a total is kept, so 7 + 5 = 12 becomes 2.
					playerTotal%=10;
					float[] to1={487+(88*i),119},from1={Layout.shoePos[0],Layout.shoePos[1]};
					bankerTotal += dealCard(bankerHand,to1,from1,i*2000,1);
					bankerTotal %= 10;
			    }
				// a natural (8 or 9) or an equal total of 6 or 7 ends the hand after two cards
				result = playerTotal<8&&bankerTotal<8?
					playerTotal>=6&&bankerTotal>=6&&playerTotal==bankerTotal?2:-1:playerTotal==bankerTotal?2:playerTotal>bankerTotal?1:0;
			    if(result>=0){
			    	// The totals are zeroed because state 4 rebuilds them card by card as the
			    	// animations finish, and draw shows those rebuilt totals.
			    	playerTotal = 0;
			    	bankerTotal = 0;
			    	state=4;
			    	animations.add(animations.size(),new BlinkAnimator(this,result));
				    animations.add(animations.size(),new BlinkAnimator(this,3));
					computePayout();
				break;
			    }
			    // The player draws a third card on 0 to 5. That card's value, 0 to 9, picks the
			    // banker's limit from Layout.drawTable.
			    if(playerTotal<=5){
			    	float[] toPlayer={78,119},fromPlayer={Layout.shoePos[0],Layout.shoePos[1]};
			    	int dealed=dealCard(playerHand,toPlayer,fromPlayer,2000,0);
			    	playerTotal+=dealed;
			    	playerTotal%=10;
			    	// A player total of 8 or 9 after the third card ends the hand here as a player
			    	// win, with no banker draw.
			    	if(playerTotal>=8){
			    		result = 1;
					            animations.add(animations.size(),new BlinkAnimator(this,result));
					        playerTotal = 0;
					        bankerTotal = 0;
						    state=4;
						    animations.add(animations.size(),new BlinkAnimator(this,3));
						    computePayout();
							break;
				    }
			    	// banker draws depending on the player's third card
			    	if(bankerTotal<Layout.drawTable[dealed]){
				    	float[] toBanker={663,119},fromBanker={Layout.shoePos[0],Layout.shoePos[1]};
				    	int dealedBanker=dealCard(bankerHand,toBanker,fromBanker,2000,1);
				    	bankerTotal+=dealedBanker;
				    	bankerTotal%=10;
			    	}

			    }else{
			    	// The player stood on 6 or 7. drawTable[10] is 6, so the banker draws on 0 to
			    	// 5, the same range this check already allows.
			    	if(bankerTotal<=5){
			    		if(bankerTotal<Layout.drawTable[10]){
					    	float[] toBanker={663,119},fromBanker={Layout.shoePos[0],Layout.shoePos[1]};
					    	int dealedBanker=dealCard(bankerHand,toBanker,fromBanker,2000,1);
					    	bankerTotal+=dealedBanker;
					    	bankerTotal%=10;
			    		}
			    	}
			    }

			    
			    if (playerTotal == bankerTotal) {
			      result = 2;
			    }
			    else if (playerTotal > bankerTotal)
			    {
			      result = 1;
			    }
			    else
			    {
			      result = 0;
			    }
			    playerTotal = 0;
			    bankerTotal = 0;

			    animations.add(animations.size(), new BlinkAnimator(this, result));
			    animations.add(animations.size(),new BlinkAnimator(this,3));
			    state=4;
				computePayout();

				break;
				
			case 4:
				try{
					// get throws once animIndex has reached the end of the list. The catch logs
					// it, and the end-of-round check below still runs.
					g=(GameState)animations.get(animIndex);
					if (animIndex<animations.size()){
						
			    	// Each animation's one-off work runs on the frame it starts, chosen by
			    	// getKind.
			    	if(g.getStatus()==0){
			    	 	g.start();
			      		switch(g.getKind()){
			      			// Kind 0 plays sound 1 as it starts.
			      			case 0:
				                soundManager.playSound(1);
				                break;
				                
				            // Kind 2 records the outcome in prefs. A win counts only when the
				            // winning side had a stake, and it is counted under 6 for player, 7
				            // for banker or 8 for tie, plus 4 for a win or 5 for a loss.
				            case 2:
			                    boolean won = false;
			                    
			                    if (((result == 1)&&(stats.counts[1]>0))||(result == 0)&&(stats.counts[0]>0)) {
			                    	
			                    	if(result==1){
				                      this.prefs.increment(6);
			                    	}else{
					                  this.prefs.increment(7);
			                    	}
			                      won=true;
			                    } else if ((result == 2)&&(stats.counts[2]>0)) {
				                  this.prefs.increment(8);
			                      won=true;
			                    }
			                    if (won) {
			                      soundManager.playSound(2);
			                      this.prefs.increment(4);
			                    } else {
			                      soundManager.playSound(3);
			                      this.prefs.increment(5);
			                    }
			                    // Slot 0 gains the payout and slot 1 gains the stakes not on the
			                    // winning side. Example: with 100 on banker and 30 on player, a
			                    // player win adds 130 - 30 = 100 to slot 1.
			                    this.prefs.setAndSave(0,this.prefs.getStat(0) + pendingWin);
			                    this.prefs.setAndSave(1,this.prefs.getStat(1) + (stats.counts[3] - stats.counts[result]));
			                    break;
				                
				            case 3:
				                // Kind 3 keeps slot 2 as the largest single payout, saves the
				                // balance the round will end with, counts the game in slot 3 and
				                // records result in history.
				                if (pendingWin > this.prefs.getStat(2)) {
				                  this.prefs.setAndSave(2,pendingWin );
				                }
				                
				                // stats.balance is credited only at round end, so pendingWin is
				                // added here for the saved value.
				                this.prefs.setAndSave(9,stats.balance + pendingWin);
				                
				                this.prefs.increment(3);
				                
				                // keep the ten most recent results
				                if (history.size() >= 10) {
				                  // Removing index 9 drops the oldest of ten results, and the new
				                  // result then goes to the front.
				                  history.remove(9);
				                }
				                history.add(0,result);
				                }
			      			}

			    		// Runs every frame for the current entry, including the frame on which it
			    		// starts.
			    		g.update( delta,soundManager);
			    		
			    	
			      // When it finishes, its value is added to the side given by getSide, so the
			      // shown totals grow card by card. A rank of 10 or more counts as 0, as in
			      // dealCard.
			      if ((g.getStatus()) == 2)
			      {
			        if (g.getRank() < 10) {
			          i = g.getRank();
			        }
			        else
			        {
			          i = 0;
			        }
			        if (g.getSide() == 0) {
			          playerTotal += i;
			          playerTotal %= 10;
			        }
			        else
			        {
			          bankerTotal += i;
			          bankerTotal %= 10;
			        }
			        // Only a finished entry moves the index, so the entries play strictly one
			        // after another.
			        animIndex++;
			      }
					
			    }
				}catch(IndexOutOfBoundsException e){
					Log.d ("Baccarat", "animation 添え字が正しくありません。");
				}
			    // At round end it pays out, chooses state 6 on a zero balance or state 0
			    // otherwise, and resets every per-round field, including the side stakes in
			    // stats.counts.
			    if (animations.size() == animIndex) {
			      stats.balance += pendingWin;
			      
			      if (stats.balance == 0) {
					state=6;
			      } 
			      else{
					state=0;
			      }
				  handler.sendEmptyMessage(0);
				    // The hands are cleared before refillShoeIfEmpty, so a refill here adds only
				    // fillDeck's cards.
				    playerHand.clear();
			    bankerHand.clear();
			    playerTotal=0;
			    bankerTotal=0;
			    result=-1;
			    animIndex=0;
			    animations.clear();
			    pendingWin=0;
			    waiting=false;
			    bet=0;
			    betChoice=-1;
			    	for(i=0;i<stats.counts.length;i++){
			    		stats.counts[i]=0;
			    	}
			    	refillShoeIfEmpty();
			    }
				
			    break;
			    	
			case 10:
				// This holds only before the first advance, so the intro sound plays once.
				if(clock.getValue()==3000){
					soundManager.playSound(7);
				}
				clock.advance(-delta);
				if(clock.getValue()<=0){
				    state=0;
					handler.sendEmptyMessage(0);
					clock.setValue(3000);
				}
				break;
			default:
				break;
		}
	}
	
	
	/**
	 * Draws the shoe card every frame. During betting it also draws the time window and bar while
	 * waiting is set, and during state 4 it draws every queued animation. The history row and both
	 * totals come last. createSprites must have run first.
	 */
	public void draw(DigitDrawer bigNumbers,DigitDrawer smallNumbers){
		
		int i;
		cardSprites[4].setTexRect(0,0, 60 / 128f, 90 / 128f);
		cardSprites[4].setPosition(Layout.shoePos[0],Layout.shoePos[1]);
		cardSprites[4].draw();
		switch(this.state)
		{
			case 1:
		    if (this.waiting)
		    {

		    	timeSprite.draw();
		      timeBar.draw();
		    }
		    break;
		    
			case 4:
			for (i = 0; i < animations.size(); i++) {
		    	((GameState)animations.get(i)).draw(this.cardSprites,this.endSprites);
		    	// The win amount shows only while the animation of kind 3 is running.
		    	if((((GameState)animations.get(i)).getKind()==3)
		    		&&(((GameState)animations.get(i)).getStatus()==1)){
		    		smallNumbers.drawNumber(pendingWin,Layout.payoutPos[0],Layout.payoutPos[1]);
		    	}
		    }
			}
			
		try{
			// History arcs run left to right from historyPos, 27 px apart, newest first. Result
			// values 0 to 2 pick the arc sprite.
			for (i = 0; i < this.history.size(); i++){
				int score=(Integer)this.history.get(i);
		  	arcSprites[score].setPosition(Layout.historyPos[0] + i*27, Layout.historyPos[1]);
		  	arcSprites[score].draw();
		  	}
		}catch(IndexOutOfBoundsException e){
			Log.d("Baccarat","update 引数が正しくありません");
		}
		// Each total is a single digit because update keeps the totals modulo 10.
		bigNumbers.drawDigit(playerTotal,Layout.playerTotalPos[0], Layout.playerTotalPos[1], 50, 50);
		bigNumbers.drawDigit(bankerTotal,Layout.bankerTotalPos[0], Layout.bankerTotalPos[1], 50, 50);
		
	}
	
	/**
	 * Builds every sprite and timeBar. Entries 0 to 2 of arcId and endId are picked by
	 * result.
	 */
	public void createSprites(GameContext local){
		int count=0;
		int[] arcId={
			R.drawable.ba_arc_b,
			R.drawable.ba_arc_p,
			R.drawable.ba_arc_t
		};
		int[] endId={
			R.drawable.ba_end_b,
			R.drawable.ba_end_p,
			R.drawable.ba_end_t,
			R.drawable.ba_po,
			R.drawable.ba_win_b,
			R.drawable.ba_win_p
		};
		int[] resId={
			R.drawable.co_card_c_01,
			R.drawable.co_card_d_01,
			R.drawable.co_card_h_01,
			R.drawable.co_card_s_01,
			R.drawable.co_card_bac_01,
			R.drawable.ba_card_a01,
			R.drawable.ba_card_a02
		};
		timeSprite=new Sprite(local);
		timeSprite.setTexture(R.drawable.ba_time_win);
		timeSprite.setPosition(Layout.timeWindowPos[0],Layout.timeWindowPos[1]);
		timeBar = new TimeBar(local,Layout.timeBarPos[0],Layout.timeBarPos[1]);
		for (count=0; count<3; count++) {
			arcSprites[count] = new Sprite (local);
			arcSprites[count].setTexture(arcId[count]);
			arcSprites[count].draw();
		}

		
		for (count = 0; count < 3; count++) {
	        endSprites[count] = new Sprite(local);
	        endSprites[count].setPosition(Layout.resultBannerPos[0], Layout.resultBannerPos[1]);
	        endSprites[count].setTexture(endId[count]);
	        endSprites[count].draw();
	    }
	    endSprites[3] = new Sprite(local);
	    endSprites[3].setTexture(endId[3]);
	    endSprites[3].setPosition(Layout.payoutLabelPos[0], Layout.payoutLabelPos[1]);
	    endSprites[3].draw();
	    for (count = 4; count < 6; count++) {
	        endSprites[count] = new Sprite(local);
	        // Entry 4 goes to x 532 and entry 5 to x 532 - 517 = 15, both at y 70.
	        endSprites[count].setPosition(532-(count-4)*517, 70);
	        endSprites[count].setTexture(endId[count]);
	        endSprites[count].draw();
	    }
	    for(count=0;count<4;count++){
	    cardSprites[count] = new Sprite(local);
		cardSprites[count].setTexture(resId[count]);
	    cardSprites[count].setSize(60, 90);
	    cardSprites[count].setPosition(Layout.shoePos[0],Layout.shoePos[1]);
	    }
	    // count is 4 after the loop, so this builds the shoe card that draw shows each frame,
	    // using a texture rect of 60/128 by 90/128.
	    cardSprites[count] = new Sprite(local);
	    cardSprites[count].setTexture(resId[count]);
	    cardSprites[count].setSize(60, 90);
	    cardSprites[count].setTexRect(0,0, 60 / 128f, 90 / 128f);
	
	    cardSprites[count].setPosition(Layout.shoePos[0],Layout.shoePos[1]);
	    count+=1;
	    // Entries 5 and 6 are made at 32 by 48.
	    for (; count < 7; count++) {
	    cardSprites[count] = new Sprite(local);
	    cardSprites[count].setTexture(resId[count]);
	    cardSprites[count].setSize(32, 48);
	    cardSprites[count].draw();
	    }
	
	  }

	/**
	 * A negative i subtracts, as state 1 does with the stake. No lower bound is applied.
	 */
	public void addBalance(int i){
		stats.balance += i;
	}
}
