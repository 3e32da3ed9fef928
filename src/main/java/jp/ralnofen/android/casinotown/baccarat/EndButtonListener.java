/*
 * End button on the title screen. It disables both title buttons so no further click is taken,
 * then finishes the activity.
 */
package jp.ralnofen.android.casinotown.baccarat;

import android.view.View;

final class EndButtonListener implements View.OnClickListener {
    private TitleScreen screen = null;

    EndButtonListener(TitleScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        this.screen.startButton.setEnabled(false);
        this.screen.endButton.setEnabled(false);
        this.screen.getActivity().finish();
    }
}
