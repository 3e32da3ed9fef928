/*
 * Handler callback that sends the activity to the title layout on any message. Returning false
 * lets the Handler also run its own handleMessage.
 */
package jp.ralnofen.android.casinotown.baccarat;

import android.os.Handler;
import android.os.Message;

final class ToTitleCallback implements Handler.Callback {
    private LogoScreen screen = null;

    ToTitleCallback(LogoScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean handleMessage(Message message) {
        this.screen.getActivity().transitionTo(R.layout.title);
        return false;
    }
}
