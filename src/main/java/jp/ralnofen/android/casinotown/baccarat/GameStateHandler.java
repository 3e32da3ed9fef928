/*
 * Updates the betting screen's views when a handler message arrives, choosing the change from
 * screen.game.state rather than from the message. State 10 shows the coin image, and 0 shows
 * startImage with ba_btime. State 1 hides that image and enables the bet-area buttons, 3 only
 * hides it, and 6 switches to the gameover layout. Every path returns false.
 */
package jp.ralnofen.android.casinotown.baccarat;

import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

/**
 * Maps game.state to screen changes; states not listed change nothing.
 */
final class GameStateHandler implements android.os.Handler.Callback {
    private BettingScreen screen;

    GameStateHandler(BettingScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (screen.game.state == 10) {
            screen.coinImage.setVisibility(View.VISIBLE);
        } else if (screen.game.state == 0) {
            screen.coinImage.setVisibility(View.INVISIBLE);
            screen.startImage.setVisibility(View.VISIBLE);
            screen.startImage.setImageResource(R.drawable.ba_btime);
            screen.startBgImage.setVisibility(View.VISIBLE);
        } else if (screen.game.state == 1) {
            screen.startImage.setVisibility(View.INVISIBLE);
            screen.startBgImage.setVisibility(View.INVISIBLE);
            for (ImageButton areaButton : screen.betTableButtons)
                areaButton.setEnabled(true);
        } else {
            // State 2 closes betting: the bet buttons and bet-area buttons are disabled, the bet
            // dialog is dismissed and the start image switches to ba_start, so no further tap can
            // add to the bet.
            if (screen.game.state == 2) {
                for (Button button : screen.betButtons) {
                    button.setEnabled(false);
                }
                screen.betDialog.dismiss();
                screen.bgmPlayer.vibrate();
                screen.startImage.setVisibility(View.VISIBLE);
                screen.startImage.setImageResource(R.drawable.ba_start);
                screen.startBgImage.setVisibility(View.VISIBLE);
                for (ImageButton areaButton : screen.betTableButtons) {
                    areaButton.setEnabled(false);
                    // This also clears the pressed look of any area held down at the moment of the
                    // switch.
                    areaButton.setPressed(false);
                }

                return false;
            }
            if (screen.game.state == 3) {
                screen.startImage.setVisibility(View.INVISIBLE);
                screen.startBgImage.setVisibility(View.INVISIBLE);
            } else if (screen.game.state == 6)
                screen.switchLayout(R.layout.gameover);
        }
        return false;
    }
}
