/*
 * Title screen with start and end buttons. onCreate reads the stored music volume and starts the
 * title music at once, and onPause and onDestroy stop it. Touches on the screen are consumed
 * rather than passed on.
 */
package jp.ralnofen.android.casinotown.baccarat;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import jp.ralnofen.android.casinotown.common.GameContext;
import jp.ralnofen.android.casinotown.common.SoundManager;

public final class TitleScreen extends BaseScreen {
    ImageButton startButton = null;
    ImageButton endButton = null;
    private StatsStore settings = null;
    private SoundManager bgmPlayer = null;

    public TitleScreen(RootActivity root, View rootView) {
        super(root, rootView);
    }

    @Override
    protected final void onCreate() {
        super.onCreate();
        initGLSurface(R.id.TitleGLSurface);

        this.startButton = this.getRootView().findViewById(R.id.co_title_button_start);
        this.startButton.setOnClickListener(new StartButtonListener(this));
        this.endButton = this.getRootView().findViewById(R.id.co_title_button_end);
        this.endButton.setOnClickListener(new EndButtonListener(this));

        this.settings = new StatsStore(this.getActivity());
        // Only key 10, the music volume, is loaded, since this screen plays no sound effects.
        this.settings.reload(10);

        this.bgmPlayer = new SoundManager(this.getActivity());
        this.bgmPlayer.loadMusic(this.getActivity(), R.raw.ylbgm01);
        this.bgmPlayer.setMusicVolume(this.settings.getStat(10) / 100.0f);
        this.bgmPlayer.playMusic();
    }

    @Override
    public final void onUpdate(long dt) {
        super.onUpdate(dt);
    }

    @Override
    protected final void onSurfaceCreated(GameContext context) {
        super.onSurfaceCreated(context);
    }

    @Override
    public final boolean onTouch(MotionEvent motionEvent) {
        // Returns true for every event, where BaseScreen returns false.
        return true;
    }

    @Override
    protected final void onResume() {
        super.onResume();
    }

    @Override
    protected final void onPause() {
        super.onPause();
        // The null check and reset let onPause and onDestroy both run without releasing the music
        // twice.
        if (this.bgmPlayer != null) {
            this.bgmPlayer.releaseMusic();
            this.bgmPlayer = null;
        }
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        if (this.bgmPlayer != null) {
            this.bgmPlayer.releaseMusic();
            this.bgmPlayer = null;
        }
    }
}
