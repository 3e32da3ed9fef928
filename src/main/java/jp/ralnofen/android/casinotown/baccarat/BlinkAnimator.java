/*
 * Runs a 3000 ms highlight effect for one result position. start() sets it running, and each
 * update() advances its clock by the frame delta and flips a visibility flag every 100 ms. draw()
 * paints sprites only while getStatus() reports 1. Once the clock passes 3000 ms, running turns
 * false and the status becomes 2, so nothing more is drawn.
 */
package jp.ralnofen.android.casinotown.baccarat;

import jp.ralnofen.android.casinotown.common.Sprite;
import jp.ralnofen.android.casinotown.common.SoundManager;

final class BlinkAnimator extends GameState {
    private BaccaratGame host;
    private long lastToggleTime;
    private int position;
    private boolean visible;

    public BlinkAnimator(BaccaratGame b, int i) {
        super(b);
        host = b;
        super.time = 0;
        super.lastTime = 3000;
        this.position = i;
        lastToggleTime = 0;
        visible = true;
    }

    @Override
    public final void start() {
        super.running = true;
    }

    @Override
    public final void update(long delta, SoundManager soundManager) {
        if (super.running) {
            // Either branch adds delta exactly once per update: past the 3000 ms limit time still
            // advances, which makes the next check false.
            if (super.time + delta > super.lastTime) {
                super.time += delta;
                super.running = false;
            }
            if (super.time <= super.lastTime) {
                super.time += delta;
            }
            // toggle the highlight every 100 ms while running
            if (lastToggleTime + 100 < super.time) {
                visible = !visible;
                lastToggleTime = super.time;
            }
        }
    }

    @Override
    public final void draw(Sprite results[], Sprite effects[]) {
        if (getStatus() == 1) {
            // Positions 2 and 3 show only their steady sprite. Other positions also blink the
            // overlay four slots later; for example, position 0 alternates effects[4] over the
            // steady effects[0].
            if (position != 3 && position != 2 && visible) {
                effects[position + 4].draw();
            }
            effects[position].draw();
        }
    }

    @Override
    public final int getKind() {
        // Position 3 reports kind 3, and every other position reports kind 2.
        return position != 3 ? 2 : 3;
    }

    @Override
    public final int getStatus() {
        // Within the limit, the running flag picks 1 or 0; past 3000 ms the status is 2.
        return super.time <= super.lastTime ? super.running ? 1 : 0 : 2;
    }

    @Override
    public final int getRank() {
        return 0;
    }

    @Override
    public final int getSide() {
        return 0;
    }

}
