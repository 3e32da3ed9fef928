/*
 * Runs a GL-surface screen that ends either after ten seconds or on the first touch, whichever
 * comes first. The timer starts in onSurfaceCreated and onUpdate advances it. At 10000 ms elapsed,
 * onUpdate posts message 0 to a Handler built on TitleTransitionCallback. A touch instead switches
 * directly to the title layout. The active flag guards both paths.
 */
package jp.ralnofen.android.casinotown.baccarat;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import jp.ralnofen.android.casinotown.common.Clock;
import jp.ralnofen.android.casinotown.common.GameContext;

public final class GameOverScreen extends BaseScreen
{

    private Handler handler;

    private boolean active;

    private Clock timer;

    public GameOverScreen(RootActivity parent, View layout)
    {
        super(parent, layout);
        this.timer = new Clock();
        this.active = true;

        this.handler = new Handler(new TitleTransitionCallback(this));
    }

    @Override
    protected void onCreate()
    {
        super.onCreate();

        this.initGLSurface(R.id.GameOverGLSurface);
    }

    @Override
    public void onUpdate(long delta)
    {
        super.onUpdate(delta);

        // active makes the exit happen once. A touch clears it, so the timed exit can no
        // longer fire.
        if (this.active)
        {
            this.timer.advance(delta);

            // leave the screen on its own after ten seconds
            if (this.timer.getElapsed() >= 10000)
            {
                // Stopping the timer and setting it to 0 leaves it idle once the exit has been
                // posted.
                this.timer.stop();
                this.timer.setValue(0L);
                this.handler.sendEmptyMessage(0);
                this.active = false;
            }
        }
    }

    @Override
    protected void onSurfaceCreated(GameContext context)
    {
        super.onSurfaceCreated(context);

        this.timer.start();
    }

    @Override
    public boolean onTouch(MotionEvent event)
    {
        if (this.active)
        {
            this.switchLayout(R.layout.title);
            this.active = false;
        }

        return super.onTouch(event);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }
}
