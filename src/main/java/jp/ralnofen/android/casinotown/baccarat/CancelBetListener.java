/*
 * Cancel button of the bet dialog. It refunds and clears the committed stake on the chosen spot,
 * drops the pending bet, disables all seven dialog buttons and closes the dialog.
 */
package jp.ralnofen.android.casinotown.baccarat;

import android.view.View;

final class CancelBetListener implements View.OnClickListener {
    private BettingScreen screen = null;

    CancelBetListener(BettingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        this.screen.bgmPlayer.vibrate();
        this.screen.bgmPlayer.playSound(6);
        // Example: stake 25 on the chosen spot and balance 475 give balance 500 and stake 0.
        this.screen.game.addBalance(this.screen.game.getStat(this.screen.game.betChoice));
        this.screen.game.addStat(this.screen.game.betChoice, -this.screen.game.getStat(this.screen.game.betChoice));
        // Only when stat 3 is zero does waiting clear and the time bar restart.
        if (this.screen.game.getStat(3) == 0) {
            this.screen.game.waiting = false;
            this.screen.game.timeBar.reset();
            this.screen.game.timeBar.resume();
        }
        // The pending bet was never taken from the balance, so zeroing it needs no refund.
        this.screen.game.bet = 0;
        for (int i = 0; i < this.screen.betButtons.length; ++i) {
            this.screen.betButtons[i].setEnabled(false);
        }
        this.screen.betDialog.dismiss();
    }
}
