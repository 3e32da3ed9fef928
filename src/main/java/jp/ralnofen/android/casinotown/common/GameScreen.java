/*
 * Shows one menu view in a dialog and swaps the dialog's content for a status, option or help
 * page, keeping the open page's layout in pageId so the listener is told which page opened and
 * which one closed. A page's back button brings the menu back. The title button opens a return
 * dialog whose yes switches the screen to the title layout and whose no only closes that dialog,
 * while retry dismisses the whole menu. A listener must be set before any page opens or closes,
 * since it is called without a null check.
 */
package jp.ralnofen.android.casinotown.common;

import android.app.Dialog;
import android.view.View;

import jp.ralnofen.android.casinotown.baccarat.BaseScreen;
import jp.ralnofen.android.casinotown.baccarat.R;

/**
 * The in-game menu shown over a screen: its status, option and help pages, return to title and
 * back to the game.
 */
public final class GameScreen extends Dialog {

	private BaseScreen screen;
	private SoundManager soundManager;
	private MenuListener listener = null;
	private View menu;
	// Layout of the page shown in place of the menu, 0 while the menu shows.
	private int pageId = 0;
	/**
	 * A new one is made on each tap of the title button; confirm and cancel dismiss the latest
	 * one.
	 */
	private ReturnTitleDialog returnDialog = null;

	public GameScreen(BaseScreen screen, SoundManager soundManager) {
		super(screen.getActivity(), R.style.bacarrat_bet_dialog);
		this.screen = screen;
		this.soundManager = soundManager;
		menu = getLayoutInflater().inflate(R.layout.menu_common_menu, null);
		screen.getActivity().scaleView(menu);
		MenuClickListener menuClick = new MenuClickListener(this);
		menu.findViewById(R.id.me_status).setOnClickListener(menuClick);
		menu.findViewById(R.id.me_option).setOnClickListener(menuClick);
		menu.findViewById(R.id.me_title).setOnClickListener(menuClick);
		menu.findViewById(R.id.me_help).setOnClickListener(new HelpClickListener(this));
		menu.findViewById(R.id.me_retry).setOnClickListener(new RetryClickListener(this));
		setContentView(menu);
	}

	public final void setListener(MenuListener listener) {
		this.listener = listener;
	}

	// A page's back button closes it; the menu's buttons open a page or the return dialog.
	final void onClickMenu(View view) {
		int id = view.getId();
		if(id == R.id.me_back) {
			soundManager.playSound(6);
			setContentView(menu);
			// Runs before pageId is reset, so the listener gets the closed page's layout, e.g.
			// menu_bacarrat_status, and not 0.
			listener.onMenuClosed(pageId);
			pageId = 0;
		} else if(id == R.id.me_title) {
			soundManager.playSound(5);
			returnDialog = new ReturnTitleDialog(this, getContext(), R.style.bacarrat_bet_dialog);
			returnDialog.findViewById(R.id.me_yes).setOnClickListener(new ConfirmClickListener(this));
			returnDialog.findViewById(R.id.me_no).setOnClickListener(new CancelClickListener(this));
			returnDialog.show();
		} else {
			// Ids other than the status button, such as the option button, open the option page.
			openPage(id == R.id.me_status ? R.layout.menu_bacarrat_status : R.layout.menu_common_option);
		}
	}

	final void onClickHelp() {
		openPage(R.layout.menu_common_help);
	}

	final void onClickRetry() {
		soundManager.playSound(6);
		dismiss();
	}

	final void onClickConfirm() {
		soundManager.playSound(5);
		returnDialog.dismiss();
		screen.switchLayout(R.layout.title);
	}

	final void onClickCancel() {
		soundManager.playSound(6);
		returnDialog.dismiss();
	}

	private void openPage(int layoutId) {
		soundManager.playSound(5);
		View page = getLayoutInflater().inflate(layoutId, null);
		screen.getActivity().scaleView(page);
		// Every layout opened here must contain a me_back view, since that is the view that closes
		// the page.
		page.findViewById(R.id.me_back).setOnClickListener(new MenuClickListener(this));
		setContentView(page);
		pageId = layoutId;
		listener.onMenuCreated(page, layoutId);
	}
}
