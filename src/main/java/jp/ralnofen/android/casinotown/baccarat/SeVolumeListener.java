/*
 * Applies each seek-bar move live: the progress is stored under preference key 11 and set as the
 * sound volume divided by 100, so 70 gives 0.7. Storage is written when BetDialogDismissListener
 * saves key 11.
 */
package jp.ralnofen.android.casinotown.baccarat;

import android.widget.SeekBar;

final class SeVolumeListener implements SeekBar.OnSeekBarChangeListener {
    private MenuBinder menuBinder = null;

    SeVolumeListener(MenuBinder menuBinder) {
        this.menuBinder = menuBinder;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.menuBinder.screen.game.prefs.set(11, progress);
        this.menuBinder.screen.bgmPlayer.setSoundVolume(progress / 100.0f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
