/*
 * Start button on the title screen. It switches to the baccarat layout through switchLayout, then
 * disables both title buttons.
 */
package jp.ralnofen.android.casinotown.baccarat;

import android.view.View;

final class StartButtonListener implements View.OnClickListener {
    private TitleScreen screen = null;

    StartButtonListener(TitleScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        this.screen.switchLayout(R.layout.baccarat);
        this.screen.startButton.setEnabled(false);
        this.screen.endButton.setEnabled(false);
    }
}
