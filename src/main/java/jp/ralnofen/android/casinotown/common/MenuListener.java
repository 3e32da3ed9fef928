package jp.ralnofen.android.casinotown.common;

import android.view.View;

public interface MenuListener
{
  /**
   * Called when a menu page has been inflated and shown; layoutId is its layout.
   */
  public abstract void onMenuCreated(View page, int layoutId);

  /**
   * Called when the page shown from layoutId is closed.
   */
  public abstract void onMenuClosed(int layoutId);
}
