/*
 * Click handler that forwards each click to the GameScreen's onClickCancel method.
 */
package jp.ralnofen.android.casinotown.common;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

	private GameScreen gs;
	
	CancelClickListener(GameScreen gs) {
		this.gs = gs;
	}
	
	public final void onClick(View v) {
		gs.onClickCancel();
	}

}
