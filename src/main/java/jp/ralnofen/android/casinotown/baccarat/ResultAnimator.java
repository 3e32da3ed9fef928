/*
 * Animates one dealt card. The tween moves it, and once the tween reports state 2, a flip runs for
 * `time` units of elapsed time, stepping `frame` and the back sprite's texture offset. start must
 * be called before update does anything, and update must receive each frame's dt. draw picks the
 * face or back sprite from getStatus, which maps tween state and elapsed time to the codes 4, 5, 2
 * and 0 that the game reads.
 */
package jp.ralnofen.android.casinotown.baccarat;

import jp.ralnofen.android.casinotown.common.SoundManager;
import jp.ralnofen.android.casinotown.common.Sprite;

final class ResultAnimator extends GameState {
    private PositionTween tween = null;
    private int rank = 0;
    private int suit = 0;
    private int side = 0;
    private long frame = 0;
    /**
     * U and V offset of the back sprite's texture window. Only the U part changes, as 0.125 per
     * frame.
     */
    private float[] texSize = { 0.0f, 0.0f };

    /**
     * flipTime becomes the flip duration in time; side is only returned by getSide.
     */
    public ResultAnimator(BaccaratGame context, PositionTween tween, int rank, int suit, long flipTime, int side) {
        super(context);
        this.tween = tween;
        this.rank = rank;
        this.suit = suit;
        this.time = flipTime;
        this.side = side;
        this.texSize[0] = 0.0f;
        this.texSize[1] = 0.0f;
        this.frame = 0L;
    }

    @Override
    public final void start() {
        this.running = true;
        this.tween.start();
    }

    @Override
    public final void update(long dt, SoundManager soundManager) {
        if (this.running) {
            this.tween.advance(dt);
            if (this.tween.getState() == 2) {
                // The flip sound plays once, on the first update after the tween reaches state 2,
                // while elapsed is still 0. A zero flip time plays nothing.
                if (this.elapsed == 0 && this.time != 0) {
                    soundManager.playSound(0);
                }
                // A step that would pass `time` jumps elapsed past it and resets the offset, so
                // the frame block below is skipped from then on.
                if (this.elapsed + dt > this.time) {
                    this.texSize[0] = 0.0f;
                    this.elapsed += dt;
                }
                if (this.elapsed < this.time) {
                    this.elapsed += dt;
                    // Example with time 1000: chunk 100, and the rising and falling step is 50.
                    // Elapsed 250 gives frame 5, elapsed 750 gives 6 - 3 = 3, and elapsed 950
                    // gives frame 0. texSize[0] then runs from 0 to 0.625.
                    long chunk = this.time / 10;
                    long segment = (int) this.elapsed / chunk;
                    // Flip frame rises over the first tenths, holds, then falls back to 0
                    if (segment < 3) {
                        this.frame = this.elapsed / (chunk * 3 / 6);
                    } else if (segment < 7) {
                        this.frame = 5;
                    } else if (segment < 9) {
                        this.frame = 6 - (this.elapsed - chunk * 6) / (chunk * 3 / 6);
                    } else {
                        this.frame = 0;
                    }
                    this.texSize[0] = 0.125f * this.frame;
                }
            }
        }
    }

    @Override
    public final void draw(Sprite[] sprites, Sprite[] results) {
        int stencilIndex;
        if (this.getStatus() == 0) {
            return;
        }
        // 0.1171875 is 60/512 and 0.3515625 is 90/256, the 60x90 card size on the 512x256 atlas
        // that the slice below also uses.
        stencilIndex = this.rank - 1;
        // Sprite 4 is drawn until elapsed passes time; after that the sprite of the card's suit is
        // used.
        int spriteIndex = this.elapsed <= this.time ? 4 : this.suit;
        float[] pos = this.tween.getCurrent();
        if (spriteIndex < 4) {
            // Cells lie 7 to a row. rank 1 gives index 0, the top-left cell; rank 9 gives
            // index 8, which is column 1, row 1.
            sprites[spriteIndex].setTexRect(0.1171875f * (float) (stencilIndex % 7), 
                                            0.3515625f * (float) (stencilIndex / 7), 
                                            (float) (stencilIndex % 7) * 0.1171875f + 0.1171875f, 
                                            (float) (stencilIndex / 7) * 0.3515625f + 0.3515625f);
        }
        sprites[spriteIndex].setPosition(pos[0], pos[1]);
        sprites[spriteIndex].draw();
        if (this.getStatus() != 5) {
            return;
        }
        // Width and height of the back sprite's texture window, matching the 0.125 step per frame.
        float[] deckPos = { 0.125f, 0.75f };
        Sprite deckSprite = sprites[this.suit];
        stencilIndex = this.rank - 1;
        // frame indexes both rows of Layout.flipSizes, so each row needs an entry for every
        // frame update can produce.
        float deckWidth = Layout.flipSizes[1][(int) this.frame];
        float deckHeight = Layout.flipSizes[0][(int) this.frame];
        // Takes the bottom-right corner of the card's cell, sized by the flip frame, converted to
        // texture units with the same 512 and 256 divisors.
        deckSprite.setTexRect((float) (stencilIndex % 7) * 0.1171875f + 0.1171875f - deckWidth / 512.0f, 
                              (float) (stencilIndex / 7) * 0.3515625f + 0.3515625f - deckHeight / 256.0f, 
                              (float) (stencilIndex % 7) * 0.1171875f + 0.1171875f, 
                              (float) (stencilIndex / 7) * 0.3515625f + 0.3515625f);
        deckSprite.setPosition(pos[0], pos[1] + 90.0f - 1.0f);
        deckSprite.setSize((int) deckWidth, (int) deckHeight);
        // The rotation is set about (30, 45), the middle of a 60x90 card, and the center is reset
        // before drawing.
        deckSprite.setCenter(30.0f, 45.0f);
        deckSprite.setAngle(-90.0f);
        deckSprite.setCenter(0.0f, 0.0f);
        deckSprite.draw();
        // sprites[suit] is shared, so angle and the 60x90 size are restored after drawing.
        deckSprite.setAngle(0.0f);
        deckSprite.setSize(60, 90);
        Sprite backSprite = sprites[6];
        backSprite.setTexRect(this.texSize[0], this.texSize[1], 
                              this.texSize[0] + deckPos[0], this.texSize[1] + deckPos[1]);
        // The back is drawn last, 42 units below the card position, over the rotated face slice.
        sprites[6].setPosition(pos[0], pos[1] + 42.0f);
        sprites[6].draw();
    }

    @Override
    public final int getStatus() {
        // The checks run in order, so a tween in state 1 reports 4 whatever elapsed is.
        if (this.tween.getState() == 1) {
            return 4;
        }
        if (this.tween.getState() == 2 && this.elapsed < this.time) {
            return 5;
        }
        if (this.elapsed > this.time) {
            return 2;
        }
        return 0;
    }

    @Override
    public final int getRank() {
        return this.rank;
    }

    @Override
    public final int getSide() {
        return this.side;
    }

    @Override
    public final int getKind() {
        return 0;
    }
}
