/*
 * Passes each GameCallback onUpdate call, with its dt, straight to the target screen's onUpdate.
 */
package jp.ralnofen.android.casinotown.baccarat;

import jp.ralnofen.android.casinotown.common.GameCallback;

final class ListenerAdapter
  implements GameCallback
{
  private BaseScreen target;

  ListenerAdapter(BaseScreen target)
  {
    this.target = target;
  }

  public void onUpdate(long dt)
  {
    this.target.onUpdate(dt);
  }
  }
