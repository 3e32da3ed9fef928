/*
 * Base for the app's screens. It holds the hosting activity and the root view, and gives
 * subclasses empty lifecycle hooks to override. A screen that renders with OpenGL calls
 * initGLSurface from onCreate. The surface found there then receives the pause and resume that
 * onPause and onResume forward. switchLayout is the common way to leave a screen.
 */
package jp.ralnofen.android.casinotown.baccarat;

import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import jp.ralnofen.android.casinotown.common.DigitDrawer;
import jp.ralnofen.android.casinotown.common.GameContext;

public class BaseScreen {
    private RootActivity activity = null;
    private View rootView = null;
    private GLSurfaceView glSurface = null;
    /**
     * Built only by initGLSurface, and stays null on screens without a GL surface.
     */
    private GameContext renderer = null;
    private DigitDrawer numberSprite = null;

    public BaseScreen(RootActivity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    /**
     * Visits children before their parent and strips clickability and the click and touch
     * listeners from every view in the tree. A null view ends that branch.
     */
    private void disableViews(View view, boolean enabled) {
        if (view != null) {
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); ++i) {
                    this.disableViews(group.getChildAt(i), enabled);
                }
            }
            view.setClickable(false);
            view.setOnClickListener(null);
            view.setOnTouchListener(null);
        }
    }

    protected void onCreate() {
    }

    protected void onLayoutSet(int layoutId) {
    }

    public void onUpdate(long dt) {
    }

    protected void onSurfaceCreated(GameContext context) {
        this.numberSprite = new DigitDrawer(context, R.drawable.co_num02, 13.0f, 22.0f);
    }

    protected boolean onTouch(MotionEvent motionEvent) {
        return false;
    }

    protected void onResume() {
        if (this.glSurface != null) {
            this.glSurface.onResume();
        }
    }

    /**
     * Call this once per surface, since GLSurfaceView accepts setRenderer only once. An id of zero
     * or less, or one not found under the root view, leaves glSurface null, so onResume and
     * onPause do nothing.
     */
    protected final void initGLSurface(int resourceId) {
        if (resourceId > 0) {
            this.glSurface = this.rootView.findViewById(resourceId);
            if (this.glSurface != null) {
                this.glSurface.setBackgroundColor(Color.TRANSPARENT);
                this.renderer = new GameContext(this);
                // All four listeners are added before setRenderer starts the GL thread.
                this.renderer.addListener(new EventForwarder(this));
                this.renderer.addListener(new CallbackAdapter(this));
                this.renderer.addListener(new ScreenEventListener(this));
                this.renderer.addListener(new ListenerAdapter(this));
                this.glSurface.setRenderer(this.renderer);
            }
        }
    }

    protected void onPause() {
        if (this.glSurface != null) {
            this.glSurface.onPause();
        }
    }

    /**
     * Views are silenced before onLayoutSet and the activity transition, so a late click on the
     * old layout cannot start another action.
     */
    public final void switchLayout(int layoutId) {
        this.disableViews(this.rootView, false);
        this.onLayoutSet(layoutId);
        this.activity.transitionTo(layoutId);
    }

    protected void onDestroy() {
    }

    protected void onReturn() {
    }

    public final RootActivity getActivity() {
        return this.activity;
    }

    public final View getRootView() {
        return this.rootView;
    }
}
