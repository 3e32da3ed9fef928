package jp.ralnofen.android.casinotown.baccarat;

import jp.ralnofen.android.casinotown.engine.SurfaceListener;

/**
 * Only keeps the screen; the byte passed by the public constructor is not stored.
 */
final class ScreenEventListener implements SurfaceListener {
    private BaseScreen screen = null;

    ScreenEventListener(BaseScreen root) {
        this(root, (byte) 0);
    }

    private ScreenEventListener(BaseScreen root, byte rootView) {
        this.screen = root;
    }
}
