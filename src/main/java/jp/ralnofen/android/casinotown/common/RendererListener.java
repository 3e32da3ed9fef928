/*
 * Callback for code that needs the GameContext once the renderer is ready.
 */
package jp.ralnofen.android.casinotown.common;

public interface RendererListener
{
  public abstract void onRendererReady(GameContext renderer);
}
