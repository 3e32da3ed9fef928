/*
 * Dialog that shows the menu_return_title_dialog layout in the given theme and keeps the
 * GameScreen it was built with.
 */
package jp.ralnofen.android.casinotown.common;

import android.app.Dialog;
import android.content.Context;

import jp.ralnofen.android.casinotown.baccarat.R;

final class ReturnTitleDialog extends Dialog {

	private GameScreen gs;
	
	public ReturnTitleDialog(GameScreen gs, Context context, int theme) {
		super(context, theme);
		this.gs = gs;
		setContentView(R.layout.menu_return_title_dialog);
	}
}
