/*
 * Chip button that adds 500 to the pending bet on the chosen spot and marks that spot with chip
 * sprite 4, the last of the five chip textures.
 */
package jp.ralnofen.android.casinotown.baccarat;

import android.view.View;

final class BetPlus500Listener implements View.OnClickListener {
    private BettingScreen screen = null;

    BetPlus500Listener(BettingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        this.screen.bgmPlayer.vibrate();
        this.screen.bgmPlayer.playSound(4);
        this.screen.game.waiting = true;
        this.screen.game.timeBar.resume();
        this.screen.chipKinds[this.screen.game.betChoice] = 4;
        this.screen.game.bet += 500;
        // Example with stat 3 at 0 and balance 2000: the first click gives capacity 500, and 500 +
        // 500 does not exceed 1000, so nothing is disabled. A second click gives 1000, so every
        // chip button is disabled.
        this.screen.updateBetButtons(this.screen.betButtons, this.screen.game.stats.balance - this.screen.game.bet, this.screen.game.getStat(3) + this.screen.game.bet);
    }
}
