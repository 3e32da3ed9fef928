/*
 * Selects the tie side. If betDialog is not open, it restarts sound 5, re-enables every bet
 * button, shows only arrow 0, refreshes the buttons from the balance and the round's total stake,
 * and then opens the dialog.
 */
package jp.ralnofen.android.casinotown.baccarat;

import android.view.View;
import android.widget.Button;

final class TieSelectListener implements View.OnClickListener
{
    private BettingScreen owner;

    public TieSelectListener(BettingScreen parent)
    {
        this.owner = parent;

        
    }

    @Override
    public void onClick(View v)
    {
        if (!this.owner.betDialog.isShowing()) {
            this.owner.bgmPlayer.stopSound();
            this.owner.bgmPlayer.playSound(5);

            for (Button b : this.owner.betButtons) {
                b.setPressed(false);
                b.setEnabled(true);
            }
            this.owner.arrowImages[0].setVisibility(View.VISIBLE);
            this.owner.arrowImages[1].setVisibility(View.INVISIBLE);
            this.owner.arrowImages[2].setVisibility(View.INVISIBLE);
            
            this.owner.updateBetButtons(this.owner.betButtons, this.owner.game.stats.balance,
                this.owner.game.getStat(3));

            // computePayout pays a stake on side 2 at eight times over on a tie.
            this.owner.game.betChoice = 2;
            this.owner.betDialog.show();
        }
        
        
    }
}
