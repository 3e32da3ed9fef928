/*
 * Passes the renderer-ready callback from the common rendering code to the screen's
 * onSurfaceCreated with the same GameContext.
 */
package jp.ralnofen.android.casinotown.baccarat;

import jp.ralnofen.android.casinotown.common.GameContext;

// イベントをフォワードするリスナー
final class EventForwarder implements jp.ralnofen.android.casinotown.common.RendererListener {
	private BaseScreen screen;
	
	EventForwarder( BaseScreen screen ){
		this.screen = screen;
	}
	
	@Override
    public final void onRendererReady( GameContext context ){
		screen.onSurfaceCreated( context );
	}

}
