/*
 * Shows a bar whose width is maxWidth scaled by remaining/maxValue; while resumed, update
 * subtracts each delta from remaining, resizes the sprite, and reports true once remaining leaves
 * its range. A new or reset bar is full and paused, so resume must be called before it moves.
 */
package jp.ralnofen.android.casinotown.common;

import jp.ralnofen.android.casinotown.baccarat.R;

public final class TimeBar {

	private Sprite barSprite;
	private Sprite fillSprite;
	private int maxValue;
	private int remaining;
	private int maxWidth;
	private float barWidth;
	private int barHeight;
	private boolean reverse;
	private float texWidth;
	private float texHeight;
	
	private boolean paused;
	
	public TimeBar(GameContext renderer, int x, int y) {
		barSprite = new Sprite(renderer);
		barSprite.setTexture(R.drawable.ba_time_bar);
		barSprite.setPosition(x, y);
		barSprite.draw();
		texWidth = barSprite.getWidth();
		texHeight = barSprite.getHeight();
		maxWidth = 158;
		barHeight = 8;
		remaining = 10000;
		maxValue = 10000;
		reverse = true;
		paused = true;
	}

	public final void reset() {
		remaining = maxValue;
		reverse = true;
		paused = true;
	}
	
	public final boolean update(long delta) {
		
		boolean finished = false;
		
		if(!paused) {
			long mod;
			if(!reverse) {
				mod = delta;
			} else {
				mod = -delta;
			}
			remaining += mod;
		}
		
		// Example: remaining 5000 of 10000 gives 0.5, a 79-pixel bar.
		float percentage = remaining / ((float)maxValue);
		
		barWidth = maxWidth * percentage;
		
		// Kept at least 1 so the texture rect never collapses; draw skips the bar at that width.
		barWidth = (barWidth <= 1) ? 1 : barWidth;
		
		float heightOffset = barHeight / texHeight;
		float widthOffset = barWidth / texWidth;
		
		int w = (int)(maxWidth * percentage);
		barSprite.setSize(w, barHeight);
		barSprite.setTexRect(0, 0, widthOffset, heightOffset);
		
		if(fillSprite != null) {
			fillSprite.setSize((int)barWidth, barHeight);
			fillSprite.setTexRect(0, 0, 0.1f, heightOffset);
		}
		
		// Out-of-range values are clamped back to 0 or maxValue; a paused bar never reports
		// finished here.
		if(remaining > 0 && remaining <= maxValue) {
			finished = false;
		} else {
			if(remaining >= maxValue) remaining = maxValue;
			else remaining = 0;
			finished = (!paused);
		}
		
		return finished;
	}
	
	public final void pause() {
		paused = true;
	}
	
	public final void resume() {
		paused = false;
	}
	
	/**
	 * True when remaining is outside (0, maxValue].
	 */
	public final boolean isFinished() {
		return (remaining <= 0 || remaining > maxValue);
	}

	public final void draw() {
		if(fillSprite != null) {
			if(barWidth > 1) {
				if(paused) fillSprite.draw();
				else if(!paused) barSprite.draw();
			}
		} else {
			if(barWidth > 1) barSprite.draw();
		}
	}
}
