package jp.ralnofen.android.casinotown.baccarat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import jp.ralnofen.android.casinotown.common.Card;
import jp.ralnofen.android.casinotown.common.Deck;
import jp.ralnofen.android.casinotown.common.SoundManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/** Drives the app as a user does: starts it, lets the clock run frames, touches and clicks. */
final class Play {

    static RootActivity start() {
        return Robolectric.buildActivity(RootActivity.class).setup().get();
    }

    static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the clock until the condition holds, failing after maxMillis. */
    static void until(BooleanSupplier condition, long maxMillis) {
        for (long t = 0; !condition.getAsBoolean(); t += 100) {
            assertTrue("timed out", t < maxMillis);
            run(100);
        }
    }

    static void touch(RootActivity activity) {
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 240, 0));
    }

    /** Clicks the view as a user can: it must be shown and enabled. */
    static void click(View view) {
        shadowOf(view).checkedPerformClick();
    }

    static void save(String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt(key, value).commit();
    }

    static int saved(String key) {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getInt(key, 0);
    }

    /** From the start, touched, to the title, with its fade ended. */
    static void title(RootActivity activity) {
        touch(activity);
        until(() -> activity.currentScreen instanceof TitleScreen, 2000);
        run(1000);
    }

    /** From the start through the title to the table, with its fade ended. */
    static BettingScreen table(RootActivity activity) {
        title(activity);
        click(activity.findViewById(R.id.co_title_button_start));
        until(() -> activity.currentScreen instanceof BettingScreen, 2000);
        run(1000);
        return (BettingScreen) activity.currentScreen;
    }

    /** Opens a spot's bet dialog, presses the chips and OK. */
    static void bet(BettingScreen screen, int spot, int... chips) {
        click(screen.getRootView().findViewById(spot));
        for (int chip : chips) {
            click(screen.betDialog.findViewById(chip));
        }
        click(screen.betDialog.findViewById(R.id.ba_ok));
        run(100);
    }

    static MediaPlayer music(SoundManager sounds) {
        return ReflectionHelpers.getField(sounds, "musicPlayer");
    }

    static ShadowSoundPool soundPool() {
        return shadowOf((android.media.SoundPool) ReflectionHelpers.getStaticField(SoundManager.class, "soundPool"));
    }

    /** Puts these ranks on top of the shoe, the first dealt first: player, banker, player, banker, ... */
    static void stack(BaccaratGame game, int... ranks) {
        Deck shoe = new Deck();
        for (int i = ranks.length - 1; i >= 0; i--) {
            shoe.addCard(new Card(shoe, 0, ranks[i], true));
        }
        ReflectionHelpers.setField(game, "shoe", shoe);
    }
}
