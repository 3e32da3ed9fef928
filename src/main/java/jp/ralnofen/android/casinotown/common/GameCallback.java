package jp.ralnofen.android.casinotown.common;

public interface GameCallback
{
  /**
   * Called once a frame with the milliseconds since the last frame.
   */
  public abstract void onUpdate(long dt);
}
