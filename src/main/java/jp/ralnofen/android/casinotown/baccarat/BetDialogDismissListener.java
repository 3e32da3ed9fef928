/*
 * Runs when the dialog it is attached to closes. It re-enables the three table spot buttons only
 * while game state is 1 and always re-enables the menu icon. It then saves preference keys 10 and
 * 11, the values the two volume seek-bar listeners write, and drops the menuDialog reference.
 */
package jp.ralnofen.android.casinotown.baccarat;

import android.content.DialogInterface;

final class BetDialogDismissListener implements DialogInterface.OnDismissListener {
    private BettingScreen screen = null;

    BetDialogDismissListener(BettingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (this.screen.game.state == 1) {
            for (int i = 0; i < this.screen.betTableButtons.length; ++i) {
                this.screen.betTableButtons[i].setEnabled(true);
            }
        }
        this.screen.menuIcon.setEnabled(true);
        this.screen.game.prefs.save(10);
        this.screen.game.prefs.save(11);
        this.screen.menuDialog = null;
    }
}
