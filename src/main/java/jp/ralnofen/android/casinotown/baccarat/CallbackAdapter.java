package jp.ralnofen.android.casinotown.baccarat;

import jp.ralnofen.android.casinotown.engine.Callback;

final class CallbackAdapter implements Callback {

    private BaseScreen presenter;

    CallbackAdapter(BaseScreen presenter) {
        this(presenter, (byte) 0);
    }

    /**
     * The flag is ignored; both constructors only store the presenter.
     */
    private CallbackAdapter(BaseScreen presenter, byte flag) {
        super();
        this.presenter = presenter;
    }
}
