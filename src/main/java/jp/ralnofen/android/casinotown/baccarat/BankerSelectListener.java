/*
 * Selects the banker side. If betDialog is not already open, it restarts sound 5, re-enables each
 * bet button, shows only arrow 1, refreshes the buttons from the balance and the round's total
 * stake, and then opens the dialog.
 */
package jp.ralnofen.android.casinotown.baccarat;

import android.view.View;
import android.widget.Button;

final class BankerSelectListener implements View.OnClickListener
{
    private BettingScreen owner;

    public BankerSelectListener(BettingScreen parent)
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
            this.owner.arrowImages[0].setVisibility(View.INVISIBLE);
            this.owner.arrowImages[1].setVisibility(View.VISIBLE);
            this.owner.arrowImages[2].setVisibility(View.INVISIBLE);

            this.owner.updateBetButtons(this.owner.betButtons, this.owner.game.stats.balance,
                this.owner.game.getStat(3));

            // Side 0 is the one computePayout pays on result 0, a banker win.
            this.owner.game.betChoice = 0;
            this.owner.betDialog.show();
        }
        
        
    }
    
}
