/*
 * Wraps a BaseScreen as an engine Callback; it only stores the screen and declares no methods.
 */
package jp.ralnofen.android.casinotown.baccarat;

import jp.ralnofen.android.casinotown.engine.Callback;

final class CallbackAdapter implements Callback {

    private BaseScreen presenter;

    CallbackAdapter(BaseScreen presenter) {
        this.presenter = presenter;
    }
}
