package jp.ralnofen.android.casinotown.baccarat;

import android.view.View;

final class BetOneClickListener implements android.view.View.OnClickListener {
    private BettingScreen screen;

    BetOneClickListener(BettingScreen baccaratscreen) {
        super();
        screen = baccaratscreen;
    }

    @Override
    public final void onClick(View view) {
        screen.effects.playSound(4);
        screen.effects.vibrate2();
        screen.game.running = true;
        screen.game.timer.reset();
        // Unit 0 marks a one-credit chip for the chosen area.
        screen.betUnits[screen.game.betChoice] = 0;
        screen.game.bet = 1 + screen.game.bet;
        // Buttons are refreshed with credits left after the new bet.
        screen.updateBetButtons(screen.betButtons, screen.game.stats.credits - screen.game.bet,
                screen.game.getStat(3) + screen.game.bet);
    }
}
