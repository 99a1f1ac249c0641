/*
 * Draws text with an outline. The stroke is painted in a separate layer, the glyph interiors are
 * cut out of it with the DST_OUT xfermode, and then the text is drawn normally in its own color.
 * textColor remembers the caller's color while onDraw swaps colors temporarily. colorOverridden
 * marks those swaps, and allowDraw blocks the invalidate calls they cause. The constructor does
 * not set layerRect or overlayXfermode, so both must be assigned before the first measure and
 * draw.
 */
package app.dispatch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public final class OutlinedTextView extends AppCompatTextView {
    public boolean allowDraw;
    public int strokeColor;
    public float strokeWidth;
    public int textColor;
    public boolean colorOverridden;
    public RectF layerRect;
    public PorterDuffXfermode overlayXfermode;

    /**
     * Raises the flag so that the overridden setTextColor below leaves textColor alone for this
     * one call.
     */
    private void setTempTextColor(int color) {
        colorOverridden = true;
        setTextColor(color);
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        // Only colors set from outside are remembered. The flag is cleared on every call, so the
        // next outside call is recorded again.
        if (!colorOverridden)
            textColor = color;
        colorOverridden = false;
    }

    // 绘制过程中临时改色会触发 invalidate,此时忽略
    @Override
    public void invalidate() {
        if (allowDraw)
            super.invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // The measured size grows by strokeWidth so the outline is not clipped. For example,
        // 100x40 with a stroke of 6 becomes 106x46, and layerRect is set to that same area.
        int width = (int) ((float) measuredWidth + strokeWidth);
        int height = (int) ((float) measuredHeight + strokeWidth);
        setMeasuredDimension(width, height);
        layerRect.set(0.0F, 0.0F, (float) width, (float) height);
    }

    // 先画描边,再用 DST_OUT 挖掉文字内部,最后按原颜色正常绘制文字
    @Override
    public void onDraw(Canvas canvas) {
        try {
            allowDraw = false;
            Paint paint = getPaint();

            if ((strokeWidth > 0.0F) && (strokeColor != 0)) {
                int saveCount = canvas.save();
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setXfermode(null);
                // Drawing into an offscreen layer means DST_OUT erases only the stroke just drawn,
                // not whatever lies beneath the view. restoreToCount(saveCount) pops this layer
                // along with the save.
                canvas.saveLayer(layerRect, (Paint) null, Canvas.ALL_SAVE_FLAG);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeMiter(2.6F);
                setTempTextColor(strokeColor);
                paint.setStrokeWidth(strokeWidth);
                super.onDraw(canvas);
                paint.setStyle(Paint.Style.FILL);
                // An opaque color (-1) with DST_OUT clears the stroke fully wherever the glyph
                // fill would be.
                setTempTextColor(-1);
                paint.setStrokeWidth(0.0F);
                paint.setXfermode(overlayXfermode);
                super.onDraw(canvas);
                canvas.restoreToCount(saveCount);
            }

            // The last pass draws the fill in the remembered textColor. It also runs when no
            // stroke is configured.
            paint.setXfermode(null);
            setTextColor(textColor);
            super.onDraw(canvas);
        } finally {
            // Because this runs in finally, invalidate works again even if a drawing pass throws.
            allowDraw = true;
        }
    }

    public OutlinedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
