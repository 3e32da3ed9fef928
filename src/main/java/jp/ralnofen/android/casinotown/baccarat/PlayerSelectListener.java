/*
 * Selects the player side. If betDialog is not showing, it restarts sound 5, re-enables each bet
 * button, and refreshes them from the balance and the round's total stake. It then sets betChoice
 * to 1, which computePayout pays on a player win, and opens the dialog.
 */
package jp.ralnofen.android.casinotown.baccarat;

import android.view.View;
import android.widget.Button;

final class PlayerSelectListener
  implements View.OnClickListener
{
  private BettingScreen owner;

  public PlayerSelectListener(BettingScreen parent)
  {
    this.owner = parent;

  }

  public void onClick(View v)
  {
    if (!this.owner.betDialog.isShowing()) {
      this.owner.bgmPlayer.stopSound();
      this.owner.bgmPlayer.playSound(5);

      for (Button b : this.owner.betButtons) {
        b.setPressed(false);
        b.setEnabled(true);
      }

      // Only arrow 2 shows.
      this.owner.arrowImages[0].setVisibility(View.INVISIBLE);
      this.owner.arrowImages[1].setVisibility(View.INVISIBLE);
      this.owner.arrowImages[2].setVisibility(View.VISIBLE);

      this.owner.updateBetButtons(this.owner.betButtons, this.owner.game.stats.balance, this.owner.game.getStat(3));

      this.owner.game.betChoice = 1;

      this.owner.betDialog.show();
    }
  }
}
