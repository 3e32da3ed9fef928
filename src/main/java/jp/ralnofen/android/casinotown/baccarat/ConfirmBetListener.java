/*
 * Confirm button of the bet dialog. It adds the pending bet to the chosen spot's stake and takes
 * it from the balance.
 */
package jp.ralnofen.android.casinotown.baccarat;

import android.view.View;

final class ConfirmBetListener implements View.OnClickListener {
    private BettingScreen screen = null;

    ConfirmBetListener(BettingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        this.screen.bgmPlayer.vibrate();
        this.screen.bgmPlayer.playSound(5);
        this.screen.game.addStat(this.screen.game.betChoice, this.screen.game.bet);
        this.screen.game.addBalance(-this.screen.game.bet);
        // Zeroed after the deduction, because onUpdate shows balance minus bet and would otherwise
        // subtract it twice.
        this.screen.game.bet = 0;
        this.screen.betDialog.dismiss();
    }
}
