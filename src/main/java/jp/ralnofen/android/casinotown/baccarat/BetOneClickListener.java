/*
 * Handles a tap that adds one to the current bet: it plays sound 4, vibrates, resumes the time bar
 * and records chip kind 0 at the betChoice slot.
 */
package jp.ralnofen.android.casinotown.baccarat;

import android.view.View;

final class BetOneClickListener implements android.view.View.OnClickListener {
    private BettingScreen screen;

    BetOneClickListener(BettingScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        screen.bgmPlayer.playSound(4);
        screen.bgmPlayer.vibrate();
        screen.game.waiting = true;
        screen.game.timeBar.resume();
        screen.chipKinds[screen.game.betChoice] = 0;
        screen.game.bet = 1 + screen.game.bet;
        // The bet builds up across taps, so the second argument shrinks each time; for example, a
        // balance of 50 after three one-unit taps passes 47.
        screen.updateBetButtons(screen.betButtons, screen.game.stats.balance - screen.game.bet,
                screen.game.getStat(3) + screen.game.bet);
    }
}
