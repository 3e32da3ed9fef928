// The start: the host's part of starting the app under Robolectric, with the stand-ins.
package jp.ralnofen.android.casinotown.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import jp.ralnofen.android.casinotown.baccarat.R;
import jp.ralnofen.android.casinotown.baccarat.RootActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the host's part of starting the app. It starts RootActivity under Robolectric with
 * the stand-ins, lets the clock run, and prints which screen shows at each step.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() {
        RootActivity activity = Robolectric.buildActivity(RootActivity.class).setup().get();
        for (int second = 0; second <= 7; second++) {
            System.out.println(second + " s: " + screen(activity));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private static String screen(RootActivity activity) {
        return activity.findViewById(R.id.LogoGLSurface) != null ? "logo"
                : activity.findViewById(R.id.TitleGLSurface) != null ? "title"
                : activity.findViewById(R.id.BaccaratGLSurface) != null ? "table"
                : activity.findViewById(R.id.GameOverGLSurface) != null ? "game over" : "none";
    }
}
