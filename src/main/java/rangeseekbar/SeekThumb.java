package rangeseekbar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * One thumb of a {@link BaseRangeSeekBar}. {@code left} is the thumb's x at progress 0; at
 * progress p it is drawn from {@code left + p * progressWidth}, {@link #thumbWidth()} wide, between
 * {@code top} and {@code bottom}. An active thumb is drawn in the active colour.
 */
public class SeekThumb {
    public int left;
    public int top;
    public int bottom;
    /** Position on the track, 0 to 1. */
    public float progress;
    /** The track width the progress is measured over, kept by the seek bar. */
    int progressWidth;
    private int width;
    private boolean active;
    private final RectF rect = new RectF();

    public SeekThumb(int width, float progress) {
        this.width = width;
        this.progress = progress;
    }

    public int thumbWidth() {
        return width;
    }

    void setThumbWidth(int width) {
        this.width = width;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** The thumb's bounds at its current progress. */
    public RectF getBounds() {
        float x = left + progress * progressWidth;
        rect.set(x, top, x + width, bottom);
        return rect;
    }

    public boolean contains(float x, float y) {
        return getBounds().contains(x, y);
    }

    void draw(Canvas canvas, Paint paint, int color, int activeColor, float radius) {
        paint.setColor(active ? activeColor : color);
        canvas.drawRoundRect(getBounds(), radius, radius, paint);
    }
}
