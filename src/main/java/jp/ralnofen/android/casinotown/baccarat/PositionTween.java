/*
 * Interpolates a 2D position from 'from' to 'to' and reports 0 before start, 1 while running and 2
 * when done. The two-argument constructor uses 3000 ms and mode 1, and advance does nothing until
 * start is called. In mode 1, each advance sets current for the elapsed time before adding delta.
 * Mode, which defaults to 0 in the no-argument constructor, steps elapsed by one per call and
 * ignores delta.
 */
package jp.ralnofen.android.casinotown.baccarat;

public final class PositionTween
{
    private long duration = 0;
    private float[] to;
    private float[] from;
    private float[] current;
    private long elapsed = 0;
    private boolean running = false;
    private int mode;

    public PositionTween()
    {
        this.from = new float[] { 0, 0 };
        this.to = new float[] { 0, 0 };
    }

    public PositionTween(float[] to, float[] from)
    {
        this.duration = 3000;
        this.to = to;
        this.from = from;
        // Cloned so that moving current leaves the caller's from array unchanged.
        this.current = from.clone();
        this.elapsed = 0;
        this.running = false;
        this.mode = 1;
    }

    public void advance(long delta)
    {
        if (this.running) {
            if (this.mode == 0) {
                this.current[0] = (this.from[0] + (float)this.elapsed / (float)this.duration * (this.to[0] - this.from[0]));

                this.current[1] = (this.from[1] + (float)this.elapsed / (float)this.duration * (this.to[1] - this.from[1]));

                this.elapsed += 1L;

                if (this.elapsed > this.duration)
                    this.running = false;
            } else {
                // Example: with duration 3000, elapsed 2900 and delta 200, the sum 3100 passes
                // 3000, so current snaps to the end point and getState reports 2.
                if ((this.elapsed + delta > this.duration) && (this.running)) {
                    this.running = false;
                    // From here current is the same array as to, not a copy.
                    this.current = this.to;
                    this.elapsed += delta;
                }
                else if (this.elapsed < this.duration) {
                    this.current[0] = (this.from[0] + (float)this.elapsed / (float)this.duration * (this.to[0] - this.from[0]));

                    this.current[1] = (this.from[1] + (float)this.elapsed / (float)this.duration * (this.to[1] - this.from[1]));

                    this.elapsed += delta;
                }
            }
        }
    }

    public float[] getCurrent()
    {
        return this.current;
    }

    public void start()
    {
        this.running = true;
    }

    public int getState()
    {
        // Done requires running to be false and elapsed to be past duration. Before start, elapsed
        // is 0, so the state reads 0.
        return this.running ? 1 : this.elapsed > this.duration ? 2 : 0;
    }
}
