/*
 * Click handler that forwards each click to the GameScreen's onClickMenu, passing the clicked view
 * along.
 */
package jp.ralnofen.android.casinotown.common;

import android.view.View;

final class MenuClickListener implements View.OnClickListener {

	private GameScreen gs;
	
	MenuClickListener(GameScreen gs) {
		this.gs = gs;
	}
	
	public final void onClick(View v) {
		gs.onClickMenu(v);
	}

}
