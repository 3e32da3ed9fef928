package jp.ralnofen.android.casinotown.baccarat;

import android.view.View;

final class BetFiveClickListener implements android.view.View.OnClickListener {
    private BettingScreen screen;

    BetFiveClickListener(BettingScreen baccaratscreen) {
        super();
        screen = baccaratscreen;
    }

    @Override
    public final void onClick(View view) {
        screen.effects.vibrate2();
        screen.effects.playSound(4);
        screen.game.running = true;
        screen.game.timer.reset();
        // Unit 1 marks a five-credit chip for the chosen area.
        screen.betUnits[screen.game.betChoice] = 1;
        screen.game.bet = 5 + screen.game.bet;
        // Buttons are refreshed with credits left after the new bet.
        screen.updateBetButtons(screen.betButtons, screen.game.stats.credits - screen.game.bet,
                screen.game.getStat(3) + screen.game.bet);
    }
}
