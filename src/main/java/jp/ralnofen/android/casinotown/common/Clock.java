package jp.ralnofen.android.casinotown.common;

/**
 * A millisecond counter that moves only while started.
 */
public final class Clock {

	private long value = 0;
	private boolean running = false;

	public final void setValue(long value) {
		this.value = value;
	}

	public final long getValue() {
		return value;
	}

	/**
	 * The time counted so far: the same counter as getValue.
	 */
	public final long getElapsed() {
		return value;
	}

	/**
	 * Adds delta while started; a negative delta counts down.
	 */
	public final void advance(long delta) {
		if(running) value += delta;
	}

	public final void start() {
		running = true;
	}

	public final void stop() {
		running = false;
	}

	/**
	 * Counts again from 0.
	 */
	public final void restart() {
		value = 0;
		running = true;
	}
}
