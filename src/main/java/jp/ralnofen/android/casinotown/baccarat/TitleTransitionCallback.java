/*
 * Switches the GameOverScreen to the title layout when its Handler delivers a message; returning
 * false lets the Handler's own handleMessage run as well.
 */
package jp.ralnofen.android.casinotown.baccarat;

import android.os.Handler;
import android.os.Message;

final class TitleTransitionCallback implements Handler.Callback {
    private GameOverScreen screen;

    TitleTransitionCallback( GameOverScreen screen ){
        this.screen = screen;
    }

    @Override
    public final boolean handleMessage( Message msg ){
        // タイトルレイアウトへ遷移する
        screen.switchLayout( R.layout.title );
        return( false );
    }
}
