package grid;

import java.util.ArrayList;
import java.util.List;

/**
 * The board's running animations: a spawn (-1), a move (0, extras holding where from) or a merge pop (1)
 * at a cell, or the game-end fade at (-1, -1), each with its duration and delay in nanoseconds.
 */
public class TileAnimator {
    public static final class Animation {
        public final int row;
        public final int column;
        public final int type;
        public final long startNs;
        public final long durationNs;
        public final int[] extras;

        Animation(int row, int column, int type, long startNs, long durationNs, int[] extras) {
            this.row = row;
            this.column = column;
            this.type = type;
            this.startNs = startNs;
            this.durationNs = durationNs;
            this.extras = extras;
        }

        /** How far along it is at [nowNs], from 0 to 1. */
        public float progress(long nowNs) {
            return durationNs <= 0 ? 1f : Math.max(0f, Math.min(1f, (nowNs - startNs) / (float) durationNs));
        }
    }

    public final List<Animation> animations = new ArrayList<>();

    public TileAnimator(int rows, int columns) {
    }

    public void animate(int row, int column, int type, long durationNs, long delayNs, int[] extras) {
        animations.add(new Animation(row, column, type, System.nanoTime() + delayNs, durationNs, extras));
    }

    /** Whether any animation is still running at [nowNs]; finished ones are dropped. */
    public boolean isAnimating(long nowNs) {
        animations.removeIf(animation -> animation.progress(nowNs) >= 1f);
        return !animations.isEmpty();
    }

    public void cancelAll() {
        animations.clear();
    }
}
