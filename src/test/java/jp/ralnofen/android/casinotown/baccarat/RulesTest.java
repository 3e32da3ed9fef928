/*
 * Checks the rules the jobs rest on: dealing and payouts played from a stacked shoe, the chip
 * limits, the stat store's cap and saving, the deck, the renderer's per-frame drawing through a
 * recording GL proxy, the bitmap text layout and the dealt-card tween. The round tests go through
 * the real table, bet 100 on each named spot and read the newest result from history. Each case's
 * comment gives the card totals that lead to the result it asserts.
 */
package jp.ralnofen.android.casinotown.baccarat;

import static jp.ralnofen.android.casinotown.baccarat.Play.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.Button;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jp.ralnofen.android.casinotown.common.Card;
import jp.ralnofen.android.casinotown.common.Deck;
import jp.ralnofen.android.casinotown.common.GameContext;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The rules and branches that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /** Plays one round from the table's betting time with the shoe stacked and 100 bet on each spot. */
    private static BettingScreen round(BettingScreen screen, int[] ranks, int... spots) {
        // The shoe is stacked before betting opens, so the next deal takes these ranks in order:
        // player, banker, player, banker, then the third cards.
        stack(screen.game, ranks);
        until(() -> screen.game.state == 1, 8000);
        for (int spot : spots) {
            bet(screen, spot, R.id.ba_betb_04);
        }
        // Dealing starts within 15 s of the bets; settling back to state 0 may take up to 120 s of
        // frames.
        until(() -> screen.game.state == 4, 15000);
        until(() -> screen.game.state == 0, 120000);
        return screen;
    }

    private static int lastResult(BettingScreen screen) {
        // The newest result sits at index 0.
        return ReflectionHelpers.<List<Integer>>getField(screen.game, "history").get(0);
    }

    @Test
    public void naturalEndsTheHandAndPlayerPaysDoubleOnTheBoardOfTen() {
        // player 3 + 5 = 8 against banker 1 + 1 = 2, who would draw the 6 without the natural
        BettingScreen screen = table(start());
        List<Integer> history = ReflectionHelpers.getField(screen.game, "history");
        // With ten results already on the board, the new one goes in at the front and the oldest
        // drops out, so the size stays 10.
        history.addAll(Collections.nCopies(10, 0));
        round(screen, new int[] { 3, 1, 5, 1, 6 }, R.id.ba_bet_p);
        assertEquals(10, history.size());
        assertEquals(1, (int) history.get(0));
        // The 100 on player comes back as 200: 5000 - 100 + 200 = 5100, and 200 is the best win so
        // far.
        assertEquals(5100, screen.game.stats.balance);
        assertEquals(1, saved("NumOfWinPlayer"));
        assertEquals(200, saved("MaxGet"));
        assertEquals(0, saved("TotalLose"));
    }

    @Test
    public void afterAPlayersEightTheBankerStandsOnThreeAndTheTieRefundsAndPaysEightfold() {
        // player 1 + 4 = 5 draws an 8 to 3; banker 1 + 2 = 3 stands, where a 5 would make 8
        BettingScreen screen = round(table(start()), new int[] { 1, 1, 4, 2, 8, 5 }, R.id.ba_bet_t, R.id.ba_bet_b);
        assertEquals(2, lastResult(screen));
        // The two 100 bets return 900 in all, 5000 - 200 + 900 = 5700, recorded as TotalGet 900
        // and TotalLose 100.
        assertEquals(5000 - 200 + 100 + 800, screen.game.stats.balance);
        assertEquals(1, saved("NumOfWinTie"));
        assertEquals(100, saved("TotalLose"));
        assertEquals(900, saved("TotalGet"));
    }

    @Test
    public void bankerDrawsOnFourWhenThePlayerStands() {
        // player 3 + 4 = 7 stands; banker 2 + 2 = 4 draws a 4 to 8
        BettingScreen screen = round(table(start()), new int[] { 3, 2, 4, 2, 4 }, R.id.ba_bet_b, R.id.ba_bet_p);
        // Banker wins, and the banker bet's 200 offsets the lost player bet: 5000 - 200 + 200 =
        // 5000.
        assertEquals(0, lastResult(screen));
        assertEquals(5000, screen.game.stats.balance);
        assertEquals(1, saved("NumOfWinBanker"));
        assertEquals(1, saved("NumOfWin"));
        assertEquals(100, saved("TotalLose"));
    }

    @Test
    public void playersThirdCardToEightWinsBeforeTheBankerDraws() {
        // player 1 + 2 = 3 draws a 5 to 8; banker 1 + 1 = 2 would draw the 6 to a tie
        BettingScreen screen = round(table(start()), new int[] { 1, 1, 2, 1, 5, 6 }, R.id.ba_bet_b);
        // Player wins with 8 and the 6 is never drawn, so the 100 on banker is lost, leaving 4900.
        assertEquals(1, lastResult(screen));
        assertEquals(4900, screen.game.stats.balance);
        assertEquals(1, saved("NumOfLose"));
    }

    @Test
    public void eachFrameDrawsTheSpritesItQueuedWithTheirTextures() {
        BettingScreen screen = table(start());
        GameContext renderer = ReflectionHelpers.getField(screen, "renderer");
        List<String> calls = new ArrayList<>();
        // A GL10 proxy records each call's name and arguments and returns null, so a frame runs
        // with no real GL behind it.
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
                (proxy, method, args) -> {
                    calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                });
        renderer.onDrawFrame(gl);
        long sprites = calls.stream().filter(c -> c.startsWith("glDrawArrays")).count();
        assertTrue(sprites > 10);
        // Every draw call comes with one texture bind, as renderSprite does.
        assertEquals(sprites, calls.stream().filter(c -> c.startsWith("glBindTexture")).count());
        // the table, 800x480 at the origin, turns about its centre
        assertTrue(calls.contains("glTranslatex[" + (400 << 16) + ", " + (240 << 16) + ", 0]"));
        calls.clear();
        // A second frame draws the same count, so the sprites queued in one frame are not drawn
        // again in the next.
        renderer.onDrawFrame(gl);
        assertEquals(sprites, calls.stream().filter(c -> c.startsWith("glDrawArrays")).count());
    }

    @Test
    public void savedBalanceGoesOnWithoutTheIntro() {
        save("PlayerManey", 1234);
        BettingScreen screen = table(start());
        assertEquals(1234, screen.game.stats.balance);
        // A saved balance skips the coin intro: the coin image is hidden and the state is 0 as
        // soon as the table shows.
        assertEquals(View.INVISIBLE, screen.coinImage.getVisibility());
        assertEquals(0, screen.game.state);
    }

    @Test
    public void touchesLeaveTheLogoAndTheGameOverScreenAtOnce() {
        RootActivity activity = start();
        touch(activity);
        until(() -> activity.currentScreen instanceof TitleScreen, 1000);
        activity.currentScreen.switchLayout(R.layout.gameover);
        until(() -> activity.currentScreen instanceof GameOverScreen, 1000);
        run(1000);
        // A touch on the game-over screen leaves for the title within 1 s, well before its 10 s
        // timeout.
        touch(activity);
        until(() -> activity.currentScreen instanceof TitleScreen, 1000);
    }

    @Test
    public void layoutWhoseRootIsNoLinearLayoutShowsTheErrorDialog() {
        RootActivity activity = start();
        // The platform's list-item layout has no LinearLayout root, so no screen is made and the
        // error dialog shows.
        activity.loadLayout(android.R.layout.simple_list_item_1);
        assertNull(activity.currentScreen);
        assertTrue(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void betButtonsAreDisabledPastTheBalanceOrTheTableLimit() {
        BettingScreen screen = table(start());
        // remaining coins, stake with the pending bet, then which of 1, 5, 25, 100, 500 and OK stay usable
        Object[][] cases = {
            { 5000, 0, "11111" }, { 80, 300, "11100" }, { 5000, 600, "11110" }, { 5000, 976, "11000" },
            { 4, 0, "10000" }, { 0, 0, "00000" }, { 5000, 1001, "00000" }, { 5000, 996, "10000" },
        };
        for (Object[] c : cases) {
            Button[] buttons = new Button[6];
            for (int i = 0; i < 6; i++) {
                buttons[i] = new Button(screen.getActivity());
            }
            // A bet of 0 means nothing is pending, so the sixth button, OK, must stay disabled in
            // every case.
            screen.game.bet = 0;
            // A chip is usable while its value fits both the coins left and the 1000 limit on the
            // stake: with 80 left and 300 staked, 25 fits (325) but 100 exceeds the 80; with 976
            // staked, 5 gives 981 but 25 gives 1001.
            screen.updateBetButtons(buttons, (Integer) c[0], (Integer) c[1]);
            StringBuilder usable = new StringBuilder();
            for (int i = 0; i < 5; i++) {
                usable.append(buttons[i].isEnabled() ? '1' : '0');
            }
            assertEquals(c[0] + " " + c[1], c[2], usable.toString());
            assertFalse("OK without a pending bet", buttons[5].isEnabled());
        }
    }

    @Test
    public void statsStoreCapsAtSevenDigitsAndSavesNoPendingSet() {
        StatsStore store = new StatsStore(start());
        store.setAndSave(0, 12345678);
        // Values are capped at 9999999, seven digits, both when set and when incremented.
        assertEquals(9999999, saved("TotalGet"));
        store.increment(0);
        assertEquals(9999999, store.getStat(0));
        store.set(10, 70);
        // set changes only the value held in memory; nothing reaches the preferences until save.
        assertEquals(0, saved("Music"));
        store.reload(10);
        // reload reads Music back from the preferences, where nothing is stored, so it gets its
        // default of 50.
        assertEquals(50, store.getStat(10));
        store.set(10, 70);
        store.save(10);
        assertEquals(70, saved("Music"));
    }

    @Test
    public void deckHoldsEightDecksAndHandlesItsEnds() {
        Deck deck = new Deck();
        deck.fillDeck();
        // Eight 52-card decks make 416 cards, 32 of each rank from 1 to 13.
        assertEquals(416, deck.getCount());
        int[] ranks = new int[14];
        for (int i = 0; i < 416; i++) {
            ranks[deck.getCard(i).rank]++;
        }
        for (int rank = 1; rank <= 13; rank++) {
            assertEquals(32, ranks[rank]);
        }
        assertNull(deck.getCard(416));
        Card top = new Card(deck, 2, 7, true);
        deck.addCard(top);
        // An added card goes on top and is the next one moved out; an empty deck yields null.
        assertSame(top, deck.moveCard());
        deck.clear();
        assertNull(deck.moveCard());
        assertNull(deck.getCard(0));
    }

    @Test
    public void bitmapTextViewPlacesLinesByGravityAndAlignmentAndSpacesByTheirWidths() {
        List<Rect> drawn = new ArrayList<>();
        Canvas canvas = new Canvas() {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                // Only the destination rectangle of each drawn glyph is kept.
                drawn.add(new Rect(dst));
            }
        };
        RootActivity activity = start();
        // gravity and alignment right (5), then centred alignment (1)
        for (String align : new String[] { "5", "1" }) {
            BitmapTextView view = new BitmapTextView(activity, Robolectric.buildAttributeSet()
                    .addAttribute(R.attr.gravity, "5").addAttribute(R.attr.textAlign, align).build());
            view.setText("1\n234");
            view.layout(0, 0, 100, 60);
            drawn.clear();
            view.onDraw(canvas);
            assertEquals(4, drawn.size());
            // Glyphs are 13 wide and 22 tall: right gravity puts the 39-wide block at 61 in the
            // 100-wide view, and the one-glyph line sits at 61 + 26 = 87 when right-aligned or at
            // 61 + 13 = 74 when centred, while the second line starts at 61 and 22 down.
            assertEquals(align.equals("5") ? 87 : 74, drawn.get(0).left);
            assertEquals(61, drawn.get(1).left);
            assertEquals(22, drawn.get(1).top);
        }
        // a half-width space takes one glyph's width and a full-width space two, as measured
        BitmapTextView spaced = new BitmapTextView(activity, Robolectric.buildAttributeSet().build());
        spaced.setText("1 2\u30003");
        spaced.layout(0, 0, 100, 60);
        drawn.clear();
        spaced.onDraw(canvas);
        // Spaces draw nothing, so the three glyphs land at 0, then 0 + 13 + 13 = 26 after the
        // half-width space, then 26 + 13 + 26 = 65 after the full-width one.
        assertEquals(Arrays.asList(0, 26, 65), Arrays.asList(drawn.get(0).left, drawn.get(1).left, drawn.get(2).left));
    }

    @Test
    public void aDealtCardMovesAtAnEvenPaceAndLeavesTheShoePointAsItWas() {
        float[] shoe = { 0, 0 };
        PositionTween tween = new PositionTween(new float[] { 300, 60 }, shoe);
        tween.start();
        for (int i = 0; i < 3; i++) {
            tween.advance(1000);
        }
        // After 3000 ms both coordinates are two thirds of the way from the shoe, 200 of 300 and
        // 40 of 60, and the shoe array is left unchanged.
        assertArrayEquals(new float[] { 200, 40 }, tween.getCurrent(), 1e-3f);
        assertArrayEquals(new float[] { 0, 0 }, shoe, 0f);
    }
}
