// Stand-in for the device's media decoder, which the host (Robolectric) has not.
package jp.ralnofen.android.casinotown.stubs;

import android.app.Application;

import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Stand-in for the device's media decoder: Robolectric's MediaPlayer opens a sound only when it
 * has media info for it, so every sound the app opens is taken as an hour long. (Robolectric's
 * player doubles its queued events each time a looping sound comes round, so a short one would
 * choke the main looper.)
 */
public class MediaApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
    }
}
