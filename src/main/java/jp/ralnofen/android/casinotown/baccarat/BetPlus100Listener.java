package jp.ralnofen.android.casinotown.baccarat;

import android.view.View;

/**
 * Adds 100 to the pending bet; balance and stakes change only in ConfirmBetListener.
 */
final class BetPlus100Listener implements View.OnClickListener {
    private BettingScreen screen = null;

    BetPlus100Listener(BettingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        this.screen.bgmPlayer.vibrate();
        this.screen.bgmPlayer.playSound(4);
        // waiting hides the bet prompt, and the time bar counts down while a bet is being built.
        this.screen.game.waiting = true;
        this.screen.game.timeBar.resume();
        // Chip sprite 3 is the 100 chip.
        this.screen.chipKinds[this.screen.game.betChoice] = 3;
        this.screen.game.bet += 100;
        this.screen.updateBetButtons(this.screen.betButtons, this.screen.game.stats.balance - this.screen.game.bet, this.screen.game.getStat(3) + this.screen.game.bet);
    }
}
