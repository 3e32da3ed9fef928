/*
 * Holds a card's public suit and rank, plus its deck and face-up flag.
 */
package jp.ralnofen.android.casinotown.common;

public final class Card {
	
	private Deck deck;
	public int suit, rank;
	private Boolean faceUp;
	
	public Card(Deck deck, int suit, int rank, Boolean faceUp) {
		this.deck = deck;
		this.suit = suit;
		this.rank = rank;
		this.faceUp = faceUp;
	}
}
