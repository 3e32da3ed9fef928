/*
 * Click handler that forwards each click to the GameScreen's onClickRetry method.
 */
package jp.ralnofen.android.casinotown.common;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {

	private GameScreen gs;
	
	RetryClickListener(GameScreen gs) {
		this.gs = gs;
	}
	
	public final void onClick(View v) {
		gs.onClickRetry();
	}

}
