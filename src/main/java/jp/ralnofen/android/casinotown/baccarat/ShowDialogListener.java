/*
 * Opens the menu. It stops bgmPlayer, disables every bet table button and the menu icon, builds a
 * new GameScreen dialog on each tap, wires menuListener and dismissListener to it, and shows it.
 */
package jp.ralnofen.android.casinotown.baccarat;

import android.view.View;
import android.widget.ImageButton;

import jp.ralnofen.android.casinotown.common.GameScreen;

final class ShowDialogListener implements View.OnClickListener
{
    private BettingScreen owner;

    public ShowDialogListener(BettingScreen parent)
    {
        this.owner = parent;

        
    }

    @Override
    public void onClick(View v)
    {
        this.owner.bgmPlayer.stopSound();

        for (ImageButton i : this.owner.betTableButtons) {
            i.setEnabled(false);
        }
        this.owner.menuDialog = new GameScreen(this.owner, this.owner.bgmPlayer);
        this.owner.menuDialog.setListener(this.owner.menuListener);
        this.owner.menuDialog.setOnDismissListener(this.owner.dismissListener);
        this.owner.menuDialog.show();
        this.owner.menuIcon.setEnabled(false);
        
        
    }
}
