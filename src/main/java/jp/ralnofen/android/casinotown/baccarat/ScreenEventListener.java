/*
 * Registered on the renderer by BaseScreen.initGLSurface among four listeners. It stores the
 * screen it is given and nothing else.
 */
package jp.ralnofen.android.casinotown.baccarat;

import jp.ralnofen.android.casinotown.engine.SurfaceListener;

/**
 * Only keeps the screen.
 */
final class ScreenEventListener implements SurfaceListener {
    private BaseScreen screen = null;

    ScreenEventListener(BaseScreen root) {
        this.screen = root;
    }
}
