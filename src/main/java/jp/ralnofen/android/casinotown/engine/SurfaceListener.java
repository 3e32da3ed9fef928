package jp.ralnofen.android.casinotown.engine;

/**
 * A renderer listener that GameContext keeps; nothing is called on it.
 */
public interface SurfaceListener {
}
