/*
 * Keeps an ordered pile of Card objects with index 0 as the top: fillDeck appends eight 52-card
 * sets, addCard pushes on top, moveCard pops the top, removeCard drops the first card of a given
 * suit and rank, and shuffle reorders the pile. Errors are logged and become a null result or no
 * change instead of an exception.
 */
package jp.ralnofen.android.casinotown.common;

import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

public final class Deck {
	
	private ArrayList cards;
	private Random random;

	public Deck() {
		// Initialize vars.
		random = new Random(System.currentTimeMillis());
		cards = new ArrayList();
	}
	
	/**
	 * Returns the card at cidx without removing it, or null when cidx is outside 0 to size-1.
	 */
	public final Card getCard(int cidx) {
		
		Card card = null;
		
		if (cidx >= 0 && cidx < cards.size()) {		
			try {
				card = (Card)cards.get(cidx);
			} catch(IndexOutOfBoundsException e) {
				Log.d("TrumpManager", "GetCard 例外が発生しました。");
			}
		} else {
			Log.d("TrumpManager", "GetCard 引数cidxの値が範囲外です。 " + cidx);
		}		
		
		return(card);
	}
	
	/**
	 * Appends rather than replaces: suits 0-3 times ranks 1-13 times 8 copies adds 416 cards, so
	 * two calls on an empty deck give 832.
	 */
	public final void fillDeck() {
		
		boolean faceUp = true;
		cards.ensureCapacity(cards.size() + (13 * 4) * 8);
		
		for (int i=0; i<8; ++i) {
			for (int type=0; type<4; ++type) {
				for (int no=1; no<=13; ++no) {
					try {
						cards.add(new Card(this, type, no, faceUp));
					} catch (IndexOutOfBoundsException e) {
						Log.d("TrumpManager", "SetAllCard 例外が発生しました。");
						return;
					}
				}
			}
		}
	}
	
	public final void addCard(Card card) {
		
		if (cards.size() < 0) {
			Log.d("TrumpManager", "AddCard 引数cidxの値が範囲外です。");
		} else if (card == null) {
			Log.d("TrumpManager", "AddCard 引数cardの値がnullです。");
		} else {
			try {
				cards.add(0, card);
			} catch (IndexOutOfBoundsException e) {
				Log.d("TrumpManager", "AddCard 例外が発生しました。");
			}
		}
	}
	
	public final int getCount() {
		return cards.size();
	}
	
	/**
	 * Matches by suit and rank, not by object, and removes only the first match from the top;
	 * suits outside 0-3 or ranks outside 1-13 are rejected.
	 */
	public final void removeCard(Card card) {
		if (card == null) {
			Log.d("TrumpManager", "DelCard 引数cardの値がnullです。");
		} else {
			int type = card.suit;
			int no = card.rank;
			if (type < 0 || type >= 4) {
				Log.d("TrumpManager", "DelCard 引数typeの値が範囲外です。");
			} else if (no <= 0 || no > 13) {
				Log.d("TrumpManager", "DelCard 引数noの値が範囲外です。");
			} else {
				for (int cnt = 0; cnt < cards.size(); cnt++) {
					if (((Card) cards.get(cnt)).suit == type && ((Card) cards.get(cnt)).rank == no) {
						try {
							cards.remove(cnt);
						} catch (IndexOutOfBoundsException e) {
							Log.d("TrumpManager", "DelCard 例外が発生しました。");
						}
						break;
					}
				}
			}
		}
	}
	
	public final void clear() {
		cards.clear();
	}
	
	/**
	 * Takes from index 0, the same end addCard pushes onto; an empty deck yields null.
	 */
	public final Card moveCard() {
		
		Card card = null;
		
		if (cards.size() <= 0) {
			Log.d("TrumpManager", "MoveCard 引数cidx1の値が範囲外です。");
		} else {
			try {
				card = (Card)cards.get(0);
				cards.remove(0);
			} catch (IndexOutOfBoundsException e) {
				Log.d("TrumpManager", "MoveCard 例外が発生しました。");
			}
		}
		
		return(card);
	}
	
	/**
	 * Each pass lifts the card at i and reinserts it at a random index among the rest, so a card
	 * can land ahead of i and be visited again.
	 */
	public final void shuffle() {
		for (int i=0; i<cards.size(); ++i) {
			try {
				Card card = (Card)cards.get(i);
				cards.remove(i);			
				int idx = random.nextInt(cards.size());
				cards.add(idx, card);
			} catch (IndexOutOfBoundsException e) {
				Log.d("TrumpManager", "ShuffleCard 例外が発生しました。");
				break;
			}
		}
	}
}
