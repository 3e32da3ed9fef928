/*
 * Runs the app under Robolectric from a fresh RootActivity in each test and drives it through the
 * Play helpers, which advance the main looper's clock, touch the screen and click views only while
 * they are shown and enabled. Each test follows one job from end to end and checks the current
 * screen, view states, sounds, music volume and the values saved in the default shared
 * preferences. Preferences start empty in each test unless the test saves values first, which is
 * how a first visit and a returning player are told apart.
 */
package jp.ralnofen.android.casinotown.baccarat;

import static jp.ralnofen.android.casinotown.baccarat.Play.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import java.util.List;

import jp.ralnofen.android.casinotown.common.GameScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** One test a job of the app, each started from RootActivity and driven as a user would. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    @Test
    public void logoGivesWayToTitleAfterFiveSecondsOfFrames() {
        RootActivity activity = start();
        assertTrue(activity.currentScreen instanceof LogoScreen);
        run(3500);
        assertTrue(activity.currentScreen instanceof LogoScreen);
        run(2500);
        assertTrue(activity.currentScreen instanceof TitleScreen);
    }

    @Test
    public void titlePlaysItsMusicAtTheDefaultVolumeAndEndFinishes() {
        RootActivity activity = start();
        title(activity);
        MediaPlayer music = music(ReflectionHelpers.getField(activity.currentScreen, "bgmPlayer"));
        assertTrue(music.isPlaying());
        // 0.5 matches the default music setting of 50 that the option page's slider starts at.
        assertEquals(0.5f, shadowOf(music).getLeftVolume(), 0f);
        click(activity.findViewById(R.id.co_title_button_end));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstVisitGetsFiveThousandCoinsThenBettingOpens() {
        BettingScreen screen = table(start());
        assertEquals(5000, screen.game.stats.balance);
        // A first visit stores the 5000 at once under the key PlayerManey, before any round is
        // played.
        assertEquals(5000, saved("PlayerManey"));
        assertEquals(View.VISIBLE, screen.coinImage.getVisibility());
        // The coin intro ends within 3 s in state 0, with the start image up and the bet spots
        // still disabled; state 1 follows within 3.5 s more and enables every spot.
        until(() -> screen.game.state == 0, 3000);
        assertTrue(soundPool().wasResourcePlayed(R.raw.ycmse11));
        assertEquals(View.INVISIBLE, screen.coinImage.getVisibility());
        assertEquals(View.VISIBLE, screen.startImage.getVisibility());
        assertEquals(R.drawable.ba_btime, shadowOf(screen.startImage.getDrawable()).getCreatedFromResId());
        assertFalse(screen.betTableButtons[0].isEnabled());
        until(() -> screen.game.state == 1, 3500);
        assertEquals(View.INVISIBLE, screen.startImage.getVisibility());
        for (View spot : screen.betTableButtons) {
            assertTrue(spot.isEnabled());
        }
    }

    @Test
    public void chipsMakeABetThatOkStakesAndCancelRefunds() {
        BettingScreen screen = table(start());
        until(() -> screen.game.state == 1, 8000);
        click(screen.getRootView().findViewById(R.id.ba_bet_b));
        assertTrue(screen.betDialog.isShowing());
        // Opening the banker spot's dialog shows arrow 1 and leaves arrow 0 hidden.
        assertEquals(View.VISIBLE, screen.arrowImages[1].getVisibility());
        assertEquals(View.INVISIBLE, screen.arrowImages[0].getVisibility());
        Button ok = screen.betDialog.findViewById(R.id.ba_ok);
        assertFalse(ok.isEnabled());
        click(screen.betDialog.findViewById(R.id.ba_betb_05));
        click(screen.betDialog.findViewById(R.id.ba_betb_05));
        // Two 500 chips make 1000 and the balance is untouched until OK; at 1000 every chip is
        // off, since the table limit allows no more.
        assertEquals(1000, screen.game.bet);
        assertEquals(5000, screen.game.stats.balance);
        for (int i = 0; i < 5; i++) {
            assertFalse("past the table limit", screen.betButtons[i].isEnabled());
        }
        click(ok);
        assertFalse(screen.betDialog.isShowing());
        // OK takes the stake from the balance: 5000 - 1000 = 4000.
        assertEquals(4000, screen.game.stats.balance);
        assertEquals(1000, screen.game.getStat(0));
        run(100);
        click(screen.getRootView().findViewById(R.id.ba_bet_b));
        // Cancel in a reopened dialog returns the staked 1000 to the balance.
        click(screen.betDialog.findViewById(R.id.ba_ca));
        assertEquals(5000, screen.game.stats.balance);
        assertEquals(0, screen.game.getStat(3));
    }

    @Test
    public void roundIsDealtSettledAndRecorded() {
        BettingScreen screen = table(start());
        until(() -> screen.game.state == 1, 8000);
        bet(screen, R.id.ba_bet_p, R.id.ba_betb_04);
        // The betting time runs longer than 9 s, so betting is still open; dealing, state 4,
        // starts within 5 s more.
        run(9000);
        assertEquals("the time bar is still running", 1, screen.game.state);
        until(() -> screen.game.state == 4, 5000);
        until(() -> screen.game.state == 0, 120000);
        assertTrue(soundPool().wasResourcePlayed(R.raw.ycmse01));
        List<Integer> history = ReflectionHelpers.getField(screen.game, "history");
        assertEquals(1, history.size());
        int won = saved("TotalGet");
        // Results 0, 1 and 2 pay 0, 200 and 100 on this player bet; e.g. a tie (2) returns the
        // 100, so the balance ends at 4900 + 100 = 5000.
        assertEquals(new int[] { 0, 200, 100 }[history.get(0)], won);
        assertEquals(4900 + won, screen.game.stats.balance);
        assertEquals(screen.game.stats.balance, saved("PlayerManey"));
        assertEquals(1, saved("NumOfGame"));
        assertEquals(1, saved("NumOfWin") + saved("NumOfLose"));
        // Only a player win leaves TotalLose at 0; a banker win or a tie counts the 100 as lost.
        assertEquals(won == 200 ? 0 : 100, saved("TotalLose"));
    }

    @Test
    public void losingTheLastCoinsEndsTheGameAndTheNextVisitStartsAgain() {
        save("PlayerManey", 100);
        RootActivity activity = start();
        BettingScreen screen = table(activity);
        assertEquals(100, screen.game.stats.balance);
        // Player 4 + 5 = 9 beats banker 3 + 4 = 7, so the 100 on banker is lost and the balance
        // reaches 0.
        stack(screen.game, 4, 3, 5, 4);
        until(() -> screen.game.state == 1, 5000);
        bet(screen, R.id.ba_bet_b, R.id.ba_betb_04);
        until(() -> activity.currentScreen instanceof GameOverScreen, 120000);
        assertEquals(0, saved("PlayerManey"));
        // The game-over screen counts 10 s from its surface, so it still shows at 9 s and leaves
        // within 2.5 s more.
        run(9000);
        assertTrue(activity.currentScreen instanceof GameOverScreen);
        until(() -> activity.currentScreen instanceof TitleScreen, 2500);
        run(1000);
        click(activity.findViewById(R.id.co_title_button_start));
        until(() -> activity.currentScreen instanceof BettingScreen, 2000);
        // After a saved balance of 0, the next table starts with a fresh 5000.
        assertEquals(5000, ((BettingScreen) activity.currentScreen).game.stats.balance);
    }

    @Test
    public void menuShowsStatusSetsVolumesShowsHelpAndGoesBackToTheGame() {
        save("NumOfGame", 12);
        save("MaxGet", 800);
        RootActivity activity = start();
        BettingScreen screen = table(activity);
        until(() -> screen.game.state == 1, 8000);
        click(screen.menuIcon);
        GameScreen menu = screen.menuDialog;
        assertTrue(menu.isShowing());
        // While the menu shows, the bet spots are disabled.
        assertFalse(screen.betTableButtons[0].isEnabled());

        click(menu.findViewById(R.id.me_status));
        // The status text has MaxGet (800) on its third line and NumOfGame (12) on its fourth;
        // every other stat is 0 here.
        assertEquals("0\n0\n800\n12\n0\n0\n0\n0\n0\n", ReflectionHelpers.getField(menu.findViewById(R.id.ba_status), "text"));
        click(menu.findViewById(R.id.me_back));

        click(menu.findViewById(R.id.me_option));
        SeekBar bgm = menu.findViewById(R.id.seekBar1);
        assertEquals(50, bgm.getProgress());
        bgm.setProgress(20);
        ((SeekBar) menu.findViewById(R.id.seekBar2)).setProgress(30);
        // Slider progress maps to volume as progress / 100, so 20 gives the music 0.2 at once.
        assertEquals(0.2f, shadowOf(music(screen.bgmPlayer)).getLeftVolume(), 1e-6f);
        click(menu.findViewById(R.id.me_back));
        List<?> backs = soundPool().getResourcePlaybacks(R.raw.ycmse07);
        // The effects setting of 30 is heard as 0.3 on the back button's sound, and both settings
        // are saved by the time the page is closed.
        assertEquals(0.3f, ((org.robolectric.shadows.ShadowSoundPool.Playback) backs.get(backs.size() - 1)).leftVolume, 1e-6f);
        assertEquals(20, saved("Music"));
        assertEquals(30, saved("SoundFX"));

        click(menu.findViewById(R.id.me_help));
        // The help page replaces the menu, so the menu's status button is gone from the dialog.
        assertNull(menu.findViewById(R.id.me_status));
        click(menu.findViewById(R.id.me_back));
        click(menu.findViewById(R.id.me_retry));
        run(100);
        assertFalse(menu.isShowing());
        // Retry closes the menu and enables the spots and the menu icon again.
        assertTrue(screen.betTableButtons[0].isEnabled());
        assertTrue(screen.menuIcon.isEnabled());

        activity.finish();
        BettingScreen again = table(start());
        // A fresh start reads the saved music setting back and keeps 0.2.
        assertEquals(0.2f, shadowOf(music(again.bgmPlayer)).getLeftVolume(), 1e-6f);
    }

    @Test
    public void returnToTitleAsksFirst() {
        RootActivity activity = start();
        BettingScreen screen = table(activity);
        click(screen.menuIcon);
        GameScreen menu = screen.menuDialog;
        click(menu.findViewById(R.id.me_title));
        Dialog ask = ShadowDialog.getLatestDialog();
        // No closes only the question and leaves the menu up; a later yes leads to the title and
        // the menu closes.
        click(ask.findViewById(R.id.me_no));
        assertFalse(ask.isShowing());
        assertTrue(menu.isShowing());
        click(menu.findViewById(R.id.me_title));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.me_yes));
        until(() -> activity.currentScreen instanceof TitleScreen, 2000);
        assertFalse(menu.isShowing());
    }

    @Test
    public void backKeyIsIgnoredAndAPauseFinishes() {
        ActivityController<RootActivity> controller = Robolectric.buildActivity(RootActivity.class).setup();
        RootActivity activity = controller.get();
        // The back key is not consumed on press and does not finish the activity on release; only
        // pausing does.
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        controller.pause();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clearActivityBroadcastFinishes() {
        RootActivity activity = start();
        // The broadcast takes effect once the looper has run, here after 10 ms.
        activity.sendBroadcast(new Intent("jp.mobileart.android.casino.CLEAR_ACTIVITY"));
        run(10);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void layoutThatIsNoScreensShowsTheErrorDialogWhoseOkFinishes() {
        RootActivity activity = start();
        // A layout that makes no screen leaves currentScreen null and shows an alert whose neutral
        // button finishes the activity.
        activity.loadLayout(R.layout.menu_common_menu);
        assertNull(activity.currentScreen);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        click(dialog.getButton(AlertDialog.BUTTON_NEUTRAL));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bitmapTextViewIsSizedFromItsLines() {
        BitmapTextView view = new BitmapTextView(start(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.lineSpacing, "4dp").build());
        view.setText("AB1\nxyz9\n");
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Glyphs are 13 wide and 22 tall, and the 4dp spacing counts as 4 pixels: the widest line,
        // xyz9, gives 4 × 13 = 52, and two lines give 2 × (22 + 4) = 52, with the trailing newline
        // adding no line.
        assertEquals(4 * 13, view.getMeasuredWidth());
        assertEquals(2 * (22 + 4), view.getMeasuredHeight());
    }
}
