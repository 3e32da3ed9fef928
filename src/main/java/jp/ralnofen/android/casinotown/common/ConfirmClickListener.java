/*
 * Click handler that forwards each click to the GameScreen's onClickConfirm method.
 */
package jp.ralnofen.android.casinotown.common;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {

	private GameScreen gs;
	
	ConfirmClickListener(GameScreen gs) {
		this.gs = gs;
	}
	
	public final void onClick(View v) {
		gs.onClickConfirm();
	}

}
