/*
 * Click handler that forwards each click to the GameScreen's onClickHelp method.
 */
package jp.ralnofen.android.casinotown.common;

import android.view.View;

final class HelpClickListener implements View.OnClickListener {

	private GameScreen gs;
	
	HelpClickListener(GameScreen gs) {
		this.gs = gs;
	}
	
	public final void onClick(View v) {
		gs.onClickHelp();
	}

}
