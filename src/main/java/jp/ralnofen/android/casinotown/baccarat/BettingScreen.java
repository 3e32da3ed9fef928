/*
 * Runs the baccarat table. onCreate builds the game, the bet dialog with its seven buttons, the
 * menu icon and the three table spot buttons, and loads music and sounds at the stored volumes.
 * onSurfaceCreated builds the sprites on the GL context, and onUpdate then advances the game by dt
 * and draws the table with those sprites. The package's listener classes read and change the
 * package-private fields, which are the state shared between them. A bet accumulates in game.bet
 * and only moves into a spot's stake, and out of the balance, when ConfirmBetListener runs.
 */
package jp.ralnofen.android.casinotown.baccarat;

import android.app.Dialog;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import jp.ralnofen.android.casinotown.common.DigitDrawer;
import jp.ralnofen.android.casinotown.common.GameContext;
import jp.ralnofen.android.casinotown.common.GameScreen;
import jp.ralnofen.android.casinotown.common.MenuListener;
import jp.ralnofen.android.casinotown.common.SoundManager;
import jp.ralnofen.android.casinotown.common.Sprite;

public final class BettingScreen extends BaseScreen {
    BaccaratGame game = null;
    SoundManager bgmPlayer = null;
    ImageView startImage = null;
    ImageView startBgImage = null;
    ImageView coinImage = null;
    private Sprite bgSprite = null;
    private Sprite nameSprite = null;
    private Sprite areaSprite = null;
    private Sprite[] chipSprites = new Sprite[5];
    private Sprite betTexSprite = null;
    private DigitDrawer bigNumbers = null;
    private DigitDrawer smallNumbers = null;
    private Handler handler = null;
    /**
     * Chip sprite index (0 to 4 into chipSprites) for each of the three spots. All start at 0, and
     * the chip listeners overwrite the entry of game.betChoice.
     */
    int[] chipKinds = new int[3];
    /**
     * Index 0, 1 and 2 hold the buttons wired to BankerSelectListener, PlayerSelectListener and
     * TieSelectListener.
     */
    ImageButton[] betTableButtons = new ImageButton[3];
    Dialog betDialog = null;
    /**
     * Slots 0 to 4 are the chip buttons, 5 runs ConfirmBetListener and 6 runs CancelBetListener.
     */
    Button[] betButtons = new Button[7];
    ImageView[] arrowImages = new ImageView[3];
    View menuIcon = null;
    /**
     * Non-null only while a menu dialog is open. BetDialogDismissListener, onLayoutSet and onPause
     * clear it.
     */
    GameScreen menuDialog = null;
    MenuListener menuListener = new MenuBinder(this);
    DialogInterface.OnDismissListener dismissListener = new BetDialogDismissListener(this);

    public BettingScreen(RootActivity root, View rootView) {
        super(root, rootView);
    }

    @Override
    protected final void onCreate() {
        super.onCreate();
        initGLSurface(R.id.BaccaratGLSurface);

        this.game = new BaccaratGame(this.getActivity());
        this.startImage = this.getRootView().findViewById(R.id.ba_start_ImageView);
        this.startBgImage = this.getRootView().findViewById(R.id.ba_start_bg_ImageView);
        this.coinImage = this.getRootView().findViewById(R.id.ba_get_coin);
        // The coin image shows only when the game starts in state 10.
        if (this.game.state != 10) {
            this.coinImage.setVisibility(View.INVISIBLE);
        }

        this.betDialog = new Dialog(this.getActivity(), R.style.bacarrat_bet_dialog);
        View inflated = this.getActivity().getLayoutInflater().inflate(R.layout.bacarrat_bet_window, null);
        // The bet window is scaled by the activity before it becomes the dialog content, so its
        // child views can be found through betDialog afterwards.
        this.getActivity().scaleView(inflated);
        this.betDialog.setContentView(inflated);
        // Places the dialog window at Layout.betDialogPos.
        this.betDialog.getWindow().getAttributes().x = Layout.betDialogPos[0];
        this.betDialog.getWindow().getAttributes().y = Layout.betDialogPos[1];

        this.arrowImages[0] = this.betDialog.findViewById(R.id.ba_bet_arrow_t);
        this.arrowImages[1] = this.betDialog.findViewById(R.id.ba_bet_arrow_b);
        this.arrowImages[2] = this.betDialog.findViewById(R.id.ba_bet_arrow_p);
        // All three arrows start hidden.
        for (ImageView imageView : this.arrowImages) {
            imageView.setVisibility(View.INVISIBLE);
        }

        this.betButtons[0] = this.betDialog.findViewById(R.id.ba_betb_01);
        this.betButtons[0].setOnClickListener(new BetOneClickListener(this));
        this.betButtons[1] = this.betDialog.findViewById(R.id.ba_betb_02);
        this.betButtons[1].setOnClickListener(new BetFiveClickListener(this));
        this.betButtons[2] = this.betDialog.findViewById(R.id.ba_betb_03);
        this.betButtons[2].setOnClickListener(new BetPlus25Listener(this));
        this.betButtons[3] = this.betDialog.findViewById(R.id.ba_betb_04);
        this.betButtons[3].setOnClickListener(new BetPlus100Listener(this));
        this.betButtons[4] = this.betDialog.findViewById(R.id.ba_betb_05);
        this.betButtons[4].setOnClickListener(new BetPlus500Listener(this));
        this.betButtons[5] = this.betDialog.findViewById(R.id.ba_ok);
        this.betButtons[5].setOnClickListener(new ConfirmBetListener(this));
        this.betButtons[6] = this.betDialog.findViewById(R.id.ba_ca);
        this.betButtons[6].setOnClickListener(new CancelBetListener(this));

        this.menuIcon = this.getRootView().findViewById(R.id.me_menuicon_a01);
        // The menu icon and the three spot buttons start disabled. BetDialogDismissListener
        // re-enables them (the spots only in state 1), and onReturn re-enables the icon.
        this.menuIcon.setEnabled(false);
        this.menuIcon.setOnClickListener(new ShowDialogListener(this));

        this.betTableButtons[2] = this.getRootView().findViewById(R.id.ba_bet_t);
        this.betTableButtons[2].setEnabled(false);
        this.betTableButtons[2].setOnClickListener(new TieSelectListener(this));
        this.betTableButtons[0] = this.getRootView().findViewById(R.id.ba_bet_b);
        this.betTableButtons[0].setEnabled(false);
        this.betTableButtons[0].setOnClickListener(new BankerSelectListener(this));
        this.betTableButtons[1] = this.getRootView().findViewById(R.id.ba_bet_p);
        this.betTableButtons[1].setEnabled(false);
        this.betTableButtons[1].setOnClickListener(new PlayerSelectListener(this));

        // game.update receives this handler on every update, so anything it posts is handled by
        // GameStateHandler on the looper of the thread that ran onCreate.
        this.handler = new Handler(new GameStateHandler(this));

        this.bgmPlayer = new SoundManager(this.getActivity());
        this.bgmPlayer.loadMusic(this.getActivity(), R.raw.ybkbgm01);
        this.bgmPlayer.loadSounds(this.getActivity(), new int[]{
                R.raw.ybkse01, R.raw.ycmse01, R.raw.ycmse03, R.raw.ycmse04,
                R.raw.ycmse05, R.raw.ycmse06, R.raw.ycmse07, R.raw.ycmse11
        });
        // Volumes are stored as 0 to 100 and scaled to 0.0 to 1.0, so a stored 80 becomes 0.8.
        // These are the keys the volume seek bars write.
        this.bgmPlayer.setMusicVolume(this.game.prefs.getStat(10) / 100.0f);
        this.bgmPlayer.setSoundVolume(this.game.prefs.getStat(11) / 100.0f);
    }

    @Override
    protected final void onLayoutSet(int layout) {
        super.onLayoutSet(layout);
        // A menu dialog left open would outlive the layout it belongs to, so it is closed before
        // the switch.
        if (this.menuDialog != null) {
            this.menuDialog.dismiss();
            this.menuDialog = null;
        }
    }

    @Override
    public final void onUpdate(long dt) {
        super.onUpdate(dt);
        this.bgmPlayer.playMusic();
        // The game receives the handler for state messages and the sound manager for effects such
        // as the flip sound in ResultAnimator.
        this.game.update(dt, this.handler, this.bgmPlayer);
        this.bgSprite.draw();
        this.nameSprite.draw();
        this.areaSprite.draw();

        // A chip is drawn on a spot that already has a stake, or on the chosen spot while a
        // pending bet exists. chipKinds[i] picks one of the five chip sprites.
        for (int i = 0; i < this.chipKinds.length; ++i) {
            if (this.game.getStat(i) > 0 ||
                    (this.game.betChoice == i && this.game.bet > 0)) {
                this.chipSprites[this.chipKinds[i]].setPosition(Layout.spotPos[i][0], Layout.spotPos[i][1]);
                this.chipSprites[this.chipKinds[i]].draw();
            }
        }

        // The stake shown includes the pending bet, while the balance shown already subtracts it.
        // Example: balance 1000 with a pending 125 shows 875, and after confirming, balance 875
        // with bet 0 still shows 875.
        this.smallNumbers.drawNumber(this.game.bet + this.game.getStat(3), Layout.stakePos[0], Layout.stakePos[1]);
        this.smallNumbers.drawNumber(this.game.stats.balance - this.game.bet, Layout.balancePos[0], Layout.balancePos[1]);
        this.game.draw(this.bigNumbers, this.smallNumbers);

        // The bet prompt appears only in state 1, before any chip is clicked, and while the bet
        // dialog is closed.
        if (this.game.state == 1 && !this.game.waiting && !this.betDialog.isShowing()) {
            this.betTexSprite.draw();
        }
    }

    @Override
    protected final void onSurfaceCreated(GameContext context) {
        super.onSurfaceCreated(context);

        this.bgSprite = new Sprite(context);
        this.bgSprite.setTexture(R.drawable.ba_bg);

        this.nameSprite = new Sprite(context);
        this.nameSprite.setTexture(R.drawable.ba_name01);
        this.nameSprite.setPosition(Layout.namePos[0], Layout.namePos[1]);
        this.nameSprite.draw();

        this.areaSprite = new Sprite(context);
        this.areaSprite.setTexture(R.drawable.ba_area);
        this.areaSprite.setPosition(Layout.areaPos[0], Layout.areaPos[1]);
        this.areaSprite.draw();

        this.betTexSprite = new Sprite(context);
        this.betTexSprite.setTexture(R.drawable.ba_bet_tex);
        this.betTexSprite.setPosition(Layout.betPromptPos[0], Layout.betPromptPos[1]);
        this.betTexSprite.draw();

        // smallNumbers uses the same texture and arguments as the digit drawer built in
        // BaseScreen.onSurfaceCreated.
        this.bigNumbers = new DigitDrawer(context, R.drawable.co_num01, 50.0f, 50.0f);
        this.smallNumbers = new DigitDrawer(context, R.drawable.co_num02, 13.0f, 22.0f);

        // Texture order must match the chip sprite indexes that the listeners write into
        // chipKinds (2, 3 and 4 for 25, 100 and 500).
        int[] chips = new int[]{
                R.drawable.co_coin01, R.drawable.co_coin02,
                R.drawable.co_coin03, R.drawable.co_coin04, R.drawable.co_coin05
        };
        for (int i = 0; i < this.chipSprites.length; ++i) {
            this.chipSprites[i] = new Sprite(context);
            this.chipSprites[i].setTexture(chips[i]);
            this.chipSprites[i].draw();
        }

        // The game's own sprites are created on the same GL context after the table sprites.
        this.game.createSprites(context);
    }

    /**
     * remaining is the balance minus the pending bet, and capacity is stat 3 plus the pending bet.
     * Example: remaining 30 and capacity 950 fail every test until remaining < 100, giving
     * nextAmount 100, so only buttons 3 and 4 are disabled. Any capacity above 1000 disables all
     * five chip buttons.
     */
    public final void updateBetButtons(Button[] buttons, int remaining, int capacity) {
        // Disable every chip button whose amount exceeds the remaining coins or the 1000 table limit
        int nextAmount = 1;
        if (capacity > 1000) {
            nextAmount = 1;
        } else if (remaining <= 0 || capacity + 1 > 1000) {
            nextAmount = 1;
        } else if (remaining < 5 || capacity + 5 > 1000) {
            nextAmount = 5;
        } else if (remaining < 25 || capacity + 25 > 1000) {
            nextAmount = 25;
        } else if (remaining < 100 || capacity + 100 > 1000) {
            nextAmount = 100;
        } else if (remaining >= 500 && capacity + 500 <= 1000) {
            nextAmount = 1000;
        } else {
            nextAmount = 500;
        }

        // Cases fall through on purpose. Entering at a given amount disables that button and every
        // larger one, and 1000 disables none.
        switch (nextAmount) {
            default:
                buttons[0].setEnabled(false);
            case 5:
                buttons[1].setEnabled(false);
            case 25:
                buttons[2].setEnabled(false);
            case 100:
                buttons[3].setEnabled(false);
            case 500:
                buttons[4].setEnabled(false);
            case 1000:
                break;
        }

        // The confirm button is usable only while a pending bet exists.
        if (this.game.bet > 0) {
            buttons[5].setEnabled(true);
        } else {
            buttons[5].setEnabled(false);
        }
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // Makes the hardware volume keys adjust the music stream while this screen is shown.
        this.getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    protected final void onPause() {
        super.onPause();
        if (this.menuDialog != null) {
            this.menuDialog.dismiss();
            this.menuDialog = null;
        }
        // Releases the shared sound pool as well as this screen's music.
        SoundManager.releaseSoundPool();
        this.bgmPlayer.releaseMusic();
    }

    @Override
    protected final void onReturn() {
        super.onReturn();
        // Null when onCreate has not yet found the icon.
        if (this.menuIcon != null) {
            this.menuIcon.setEnabled(true);
        }
    }
}
