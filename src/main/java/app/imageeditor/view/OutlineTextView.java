/*
 * Text view that paints an outline around its glyphs. When the stroke is enabled, onDraw first
 * draws a stroked pass in strokeColor into a saved layer, then a filled pass that uses
 * strokeXfermode, and finally a normal pass in textColor. setTextColor remembers the last real
 * color unless the call is flagged as temporary. drawingReady suppresses invalidation while onDraw
 * swaps colors. outlineBounds must be assigned before measuring, because the constructor leaves it
 * null and onMeasure writes into it.
 */
package app.imageeditor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public final class OutlineTextView extends AppCompatTextView {
    /**
     * Starts false, so invalidate is ignored until an owner sets it true. onDraw clears it and
     * restores it in finally, even if drawing throws.
     */
    public boolean drawingReady;
    public RectF outlineBounds;
    public int strokeColor;
    public PorterDuffXfermode strokeXfermode;
    public float strokeWidth;
    /**
     * The last color set through setTextColor outside the temporary stroke passes; the final draw
     * pass restores it.
     */
    public int textColor;
    /**
     * Set just before a temporary color change so that setTextColor does not record that color as
     * textColor.
     */
    public boolean tempColorFlag;

    private void setTempTextColor(int color) {
        this.tempColorFlag = true;
        setTextColor(color);
    }

    @Override
    public final void invalidate() {
        // Color changes made while drawing must not schedule another draw
        if (this.drawingReady) {
            super.invalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        try {
            this.drawingReady = false;
            Paint paint = getPaint();
            // Draw the stroke on its own layer, then cut the glyph shapes out of it
            if (this.strokeWidth > 0.0f && this.strokeColor != 0) {
                canvas.save();
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setXfermode(null);
                // The layer spans outlineBounds, so the cut-out pass erases only within this layer
                // and not what is already on the canvas.
                canvas.saveLayer(this.outlineBounds, null, 31);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeMiter(2.6f);
                setTempTextColor(this.strokeColor);
                paint.setStrokeWidth(this.strokeWidth);
                super.onDraw(canvas);
                paint.setStyle(Paint.Style.FILL);
                // This fill pass uses opaque white (-1); under a destination-out mode only its
                // alpha matters, so it removes the stroke lying beneath each glyph.
                setTempTextColor(-1);
                paint.setStrokeWidth(0.0f);
                paint.setXfermode(this.strokeXfermode);
                super.onDraw(canvas);
                // The two restores pair with the save and saveLayer above, merging the layer back
                // onto the canvas.
                canvas.restore();
                canvas.restore();
            }
            paint.setXfermode(null);
            // Restores the remembered real color; the flag is clear here, so textColor is
            // rewritten with the same value.
            setTextColor(this.textColor);
            super.onDraw(canvas);
        } finally {
            this.drawingReady = true;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        float width = measuredWidth;
        float stroke = this.strokeWidth;
        // Grows both dimensions by the full stroke width so the outline is not clipped; for
        // example, a 100x40 measure with stroke 6 becomes 106x46.
        setMeasuredDimension((int) (width + stroke), (int) (measuredHeight + stroke));
        RectF rectF = this.outlineBounds;
        float boundsStroke = this.strokeWidth;
        rectF.set(0.0f, 0.0f, (int) (width + boundsStroke), (int) (measuredHeight + boundsStroke));
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        // Only the one call right after setTempTextColor skips updating textColor, because the
        // flag is cleared unconditionally below.
        if (!this.tempColorFlag) {
            this.textColor = color;
        }
        this.tempColorFlag = false;
    }

    public OutlineTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
