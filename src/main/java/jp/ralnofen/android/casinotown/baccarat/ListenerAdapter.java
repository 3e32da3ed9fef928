package jp.ralnofen.android.casinotown.baccarat;

import jp.ralnofen.android.casinotown.common.GameCallback;

final class ListenerAdapter
  implements GameCallback
{
  private BaseScreen target;

  ListenerAdapter(BaseScreen target)
  {
    this(target, (byte)0);
  }

  /**
   * The byte argument is ignored; only target is stored.
   */
  private ListenerAdapter(BaseScreen target, byte placeholder)
  {
    this.target = target;
  }

  public void onUpdate(long dt)
  {
    this.target.onUpdate(dt);
  }
  }
