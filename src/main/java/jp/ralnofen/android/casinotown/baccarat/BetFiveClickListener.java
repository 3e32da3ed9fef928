/*
 * Handles a tap that adds five to the current bet: it vibrates, plays sound 4, resumes the time
 * bar and records chip kind 1 at the betChoice slot.
 */
package jp.ralnofen.android.casinotown.baccarat;

import android.view.View;

final class BetFiveClickListener implements android.view.View.OnClickListener {
    private BettingScreen screen;

    BetFiveClickListener(BettingScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        screen.bgmPlayer.vibrate();
        screen.bgmPlayer.playSound(4);
        screen.game.waiting = true;
        screen.game.timeBar.resume();
        screen.chipKinds[screen.game.betChoice] = 1;
        screen.game.bet = 5 + screen.game.bet;
        // The buttons get the balance minus the whole bet so far; for example, a balance of 100
        // with a bet of 10 passes 90.
        screen.updateBetButtons(screen.betButtons, screen.game.stats.balance - screen.game.bet,
                screen.game.getStat(3) + screen.game.bet);
    }
}
