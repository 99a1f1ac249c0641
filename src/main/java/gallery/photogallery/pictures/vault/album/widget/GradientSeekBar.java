/*
 * Custom horizontal slider that draws a gradient or bitmap track, a knob and the current integer
 * value, either beside the track or in a teardrop bubble above the knob. The constructor reads
 * styled attributes and builds paints and the bubble bitmap. onMeasure fixes the track geometry
 * (leftX, rightX, centerY, trackWidth) and rebuilds the gradient shader. onTouchEvent turns x
 * positions into values through updateProgress, and onDraw turns progress back into x. Both
 * mappings mirror around rightX when the layout is right-to-left, and outside bubble mode 53dp at
 * the text end of the track is kept for the value text.
 */
package gallery.photogallery.pictures.vault.album.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.ga.editor.basecommon.language.LanguageUtils;

import appcontext.AppContextHolder;
import util.DensityHelper;
import fonts.FontLoader;
import app.story2.VibrationEffectCompat;
import styleable.SeekBarAttrs;

public class GradientSeekBar extends View {
    public int measuredWidth;
    public int measuredHeight;
    /**
     * X position for the side value text in left-to-right layouts; onMeasure sets it to the full
     * width in bubble mode, or to the width minus 53dp otherwise.
     */
    public int rightTextX;
    /**
     * Controls the top of the bubble shape
     */
    public int bubbleTop;
    /**
     * Computed once in the constructor, so later changes to minValue or maxValue do not update it.
     */
    public int range;
    /**
     * Pixel length of the value axis; outside bubble mode it is 53dp shorter than rightX - leftX.
     */
    public int trackWidth;
    public int rightX;
    public int leftX;
    public int maxValue;
    public int minValue;
    public int trackStroke;
    public int endColor;
    public int centerColor;
    public int startColor;
    public int textColor;
    public int bubbleColor;
    public int knobRadius;
    public int thumbRadius;
    /**
     * Controls bubble's position
     */
    public float bubbleOffset;
    public int centerY;
    public int cornerRadius;
    public int bubbleHalfHeight;
    public boolean bubbleMode;
    public int minWidth;
    public int minHeight;
    public int textSize;
    public int progress;

    /**
     * True from a down event inside the knob's vertical band until up or cancel; the bubble value
     * is drawn only while it is true.
     */
    public boolean touchHandled;
    public boolean showSign;
    public int textX;
    public float thumbX;
    /**
     * X coordinate of value zero on the track, recomputed on each draw.
     */
    public float progressEndX;

    public Vibrator vibrator;
    public float textOffset;
    /**
     * Set by onDraw when the shown text is "0" or equals minValue; while true, updateProgress
     * snaps without vibrating.
     */
    public boolean atDefault = true;
    public final RectF rangeRect;
    public Paint rangePaint;
    public boolean showThumb = true;
    public boolean leftAndRight = false;
    public boolean showText;
    public SeekBarChangeListener listener;
    public LinearGradient gradient;
    public Paint thumbPaint;
    public Paint centerPaint;
    public Paint trackPaint;
    public Paint bitmapPaint;
    public Paint bubblePaint;
    public Paint textPaint;

    public float trackEndOffset;
    /**
     * When non-null and not recycled, this bitmap is drawn in place of the gradient track;
     * setGradientColors clears it.
     */
    public Bitmap customProgressBg;
    public Rect srcRect;
    public Rect dstRect;
    public RectF bubbleRect;
    public Bitmap bubbleBitmap;
    /**
     * Half of the 42dp maximum bubble width, used to center the bubble bitmap on the knob.
     */
    public final float bubbleHalfWidth = DensityHelper.dpToPx(42.0f) / 2.0f;
    /**
     * Half the thickness of the drawn track and range rectangles, so they are 3dp tall.
     */
    public float rectHalfHeight;
    private int[] gradientColors;
    /**
     * Left null until setGradientColors runs; LinearGradient then spreads the colors evenly.
     */
    private float[] gradientPositions;

    public GradientSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        getContext();
        bubbleMode = false;
        centerColor = -1;
        rangeRect = new RectF();

        // Each index selects one entry of the styleable array, and the second argument is the
        // fallback when that attribute is absent.
        TypedArray array = context.obtainStyledAttributes(attributeSet, SeekBarAttrs.GRADIENT_SEEK_BAR, 0, 0);
        minValue = array.getInt(13, 0);
        maxValue = array.getInt(11, 100);
        startColor = array.getColor(17, -1);
        textColor = array.getColor(5, -1);
        endColor = array.getColor(10, -1);
        showText = array.getBoolean(8, true);
        bubbleMode = array.getBoolean(16, false);
        showSign = array.getBoolean(15, true);
        showThumb = array.getBoolean(9, true);
        thumbRadius = (int) array.getDimension(12, DensityHelper.dpToPx(3.0f));
        knobRadius = (int) array.getDimension(1, DensityHelper.dpToPx(9.0f));
        trackStroke = (int) array.getDimension(0, DensityHelper.dpToPx(4.0f));
        // The attribute holds the full bubble height, and only half of it is stored.
        bubbleHalfHeight = (int) (array.getDimension(4, DensityHelper.dpToPx(24.0f)) / 2.0f);
        array.getDimension(7, DensityHelper.dpToPx(34.0f));
        cornerRadius = (int) array.getDimension(3, DensityHelper.dpToPx(18.0f));
        bubbleColor = array.getColor(2, Color.parseColor("#A0000000"));
        array.getDimension(6, DensityHelper.dpToPx(16.0f));
        DensityHelper.dpToPx(10.0f);
        minHeight = (int) DensityHelper.dpToPx(64.0f);
        minWidth = (int) DensityHelper.dpToPx(128.0f);
        textSize = (int) DensityHelper.dpToPx(12.0f);
        bubbleOffset = DensityHelper.dpToPx(6.2f);
        DensityHelper.dpToPx(2.2f);
        rectHalfHeight = DensityHelper.dpToPx(1.5f);
        textOffset = DensityHelper.dpToPx(22.0f);
        trackEndOffset = DensityHelper.dpToPx(53.0f);
        AppContextHolder config = AppContextHolder.INSTANCE;
        AppContextHolder.get();
        DensityHelper.dpToPx(3.0f);
        // Recycling must come after the last read from the array.
        array.recycle();

        try {
            vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        } catch (Exception ignored) {

        }

        if (bubbleBitmap == null) {
            bubbleBitmap = BitmapFactory.decodeResource(AppContextHolder.get().getResources(),
                    gallery.hidepictures.photovault.lockgallery.R.drawable.shuidi);
        }
        Bitmap bitmap = bubbleBitmap;
        int maxWidth = (int) DensityHelper.dpToPx(42.0f);
        int maxHeight = (int) DensityHelper.dpToPx(47.0f);
        Bitmap target = null;
        try {
            // Scale the bubble to fit inside maxWidth x maxHeight, keeping its aspect ratio
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // The smaller ratio wins so that both limits hold; for example, at density 1 a 84x100
            // bitmap gives 47/100 = 0.47 and 42/84 = 0.5, so it is scaled by 0.47 to about 39x47.
            float scale = Math.min((float) maxHeight / height, (float) maxWidth / width);
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            target = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        } catch (OutOfMemoryError | Exception e) {
        }
        // If scaling threw or ran out of memory, the unscaled bitmap is kept.
        bubbleBitmap = target != null ? target : bitmap;

        setLayerType(LAYER_TYPE_HARDWARE, null);
        progress = 0;
        // For the default 0..100 the range is 100, and every value-to-pixel conversion divides by
        // it.
        range = maxValue - minValue;

        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setColor(Color.WHITE);
        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setColor(Color.parseColor("#D8D8D8"));
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStrokeWidth(trackStroke);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bubblePaint.setColor(bubbleColor);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint paintText = textPaint;
        AppContextHolder instance = AppContextHolder.INSTANCE;
        paintText.setTypeface(FontLoader.load(gallery.hidepictures.photovault.lockgallery.R.font.red_hat_bold,
                AppContextHolder.get()));
        srcRect = new Rect();
        dstRect = new Rect();
        RectF rectF = new RectF();
        bubbleRect = new RectF();
        // The shader takes leftX, rightX and centerY as they are at this moment. onMeasure
        // rebuilds it from the stored colors once the track is measured.
        gradientColors = new int[]{startColor, endColor};
        gradient = new LinearGradient(leftX, centerY, rightX, centerY, startColor, endColor, Shader.TileMode.CLAMP);
    }

    /**
     * Switches to a three-stop gradient with the middle color at the halfway point, and clears any
     * custom bitmap so that the gradient is drawn. The shader uses the current leftX and rightX,
     * and onMeasure rebuilds it from the stored arrays. Nothing is invalidated here.
     */
    public final void setGradientColors(int start, int middle, int end) {
        startColor = start;
        endColor = end;
        customProgressBg = null;
        float[] positions = new float[]{0.0f, 0.5f, 1.0f};
        gradientColors = new int[]{startColor, middle, endColor};
        gradientPositions = positions;
        gradient = new LinearGradient(leftX, centerY, rightX, centerY, gradientColors, gradientPositions, Shader.TileMode.CLAMP);
    }

    public final void updateProgress(int x) {
        // Inverse of the onDraw mapping. For example, with leftX 30, trackWidth 200, range 100 and
        // min 0, x = 130 gives (100/200)*100 = 50. In right-to-left layouts with rightX 330, x =
        // 230 also gives 50.
        int progress = LanguageUtils.isRtl(getContext()) ? Math.round(((rightX - x) * 1.0f / trackWidth) * range + minValue) : Math.round(((x - leftX) * 1.0f / trackWidth) * range + minValue);
        if (progress < minValue) {
            progress = minValue;
        } else if (progress > maxValue) {
            progress = maxValue;
        }
        // An unchanged value returns early, so the listener hears only real changes.
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        // Snapping and notification happen only when a listener is set.
        if (listener != null) {
            // Snap to zero when close to it
            if (Math.abs(progress) <= 2 && progress != 0) {
                if (!this.atDefault) {
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(VibrationEffectCompat.createDefaultVibration());
                    } else {
                        vibrator.vibrate(50L);
                    }
                }
                // setProgress clamps to the range, so with minValue 1 a value of 2 becomes 1, not
                // 0; the listener then receives this.progress as updated by that call.
                setProgress(0);
            }
            this.listener.onProgressChanged(this, this.progress);
        }
    }

    public RectF getRectBubbleLeft() {
        return bubbleRect;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Maps progress to a pixel x. For example, with min -50, max 50, trackWidth 200 and leftX
        // 30, progress 0 lands at 30 + 0.5*200 = 130, which is also progressEndX.
        float position = Math.round((progress - minValue) * 1.0f / range * trackWidth + leftX);
        progressEndX = Math.round((0 - minValue) * 1.0f / range * trackWidth + leftX);
        thumbX = position;
        if (LanguageUtils.isRtl(getContext())) {
            position = rightX - Math.round((progress - minValue) * 1.0f / range * trackWidth);
            progressEndX = rightX - Math.round((0F - minValue) * 1.0f / range * trackWidth);
            thumbX = position;
        }
        // hUE is the knob x used for the range rectangle, the bubble and the bubble text.
        float hUE = position;
        if (LanguageUtils.isRtl(getContext())) {
            float rtlPosition = rightX - Math.round((progress - minValue) * 1.0f / range * trackWidth);
            float zeroPosition = rightX - Math.round((0F - minValue) * 1.0f / range * trackWidth);
            progressEndX = zeroPosition;
            // With minValue 0 or 1, the range rectangle runs from the track start to the knob.
            // Otherwise it runs between the zero point and the knob, ordered so that left is at
            // most right.
            if (minValue == 0 || minValue == 1) {
                float left = rightX;
                if (left < rtlPosition) {
                    rangeRect.set(left, centerY - rectHalfHeight, rtlPosition, centerY + rectHalfHeight);
                } else {
                    rangeRect.set(rtlPosition, centerY - rectHalfHeight, left, centerY + rectHalfHeight);
                }
            } else if (progress > 0) {
                rangeRect.set(rtlPosition, centerY - rectHalfHeight, zeroPosition, centerY + rectHalfHeight);
            } else {
                rangeRect.set(zeroPosition, centerY - rectHalfHeight, rtlPosition, centerY + rectHalfHeight);
            }
        } else {
            if (minValue == 0 || minValue == 1) {
                rangeRect.set(leftX, centerY - rectHalfHeight, hUE, centerY + rectHalfHeight);
            } else if (progress > 0) {
                if (hUE > progressEndX) {
                    rangeRect.set(progressEndX, centerY - rectHalfHeight, hUE, centerY + rectHalfHeight);
                } else {
                    rangeRect.set(hUE, centerY - rectHalfHeight, progressEndX, centerY + rectHalfHeight);
                }
            } else if (hUE < progressEndX) {
                rangeRect.set(hUE, centerY - rectHalfHeight, progressEndX, centerY + rectHalfHeight);
            } else {
                rangeRect.set(progressEndX, centerY - rectHalfHeight, hUE, centerY + rectHalfHeight);
            }
        }
        if (customProgressBg != null && !customProgressBg.isRecycled()) {
            srcRect.set(0, 0, customProgressBg.getWidth(), customProgressBg.getHeight());
            // The bitmap is stretched over the track bounds, widened by half the stroke on each
            // side.
            this.dstRect.set(leftX - (trackStroke / 2), centerY - (trackStroke / 2), rightX + (trackStroke / 2), centerY + (trackStroke / 2));
            canvas.drawBitmap(customProgressBg, srcRect, dstRect, bitmapPaint);
        } else {
            trackPaint.setShader(gradient);
            if (LanguageUtils.isRtl(getContext())) {
                if (bubbleMode) {
                    bubbleRect.set(leftX, centerY - rectHalfHeight, rightX, centerY + rectHalfHeight);
                } else {
                    // Outside bubble mode, the rounded track is shortened by trackEndOffset on the
                    // text side: the left in right-to-left layouts, the right otherwise.
                    bubbleRect.set(leftX + trackEndOffset, centerY - rectHalfHeight, rightX, centerY + rectHalfHeight);
                }
            } else {
                if (bubbleMode) {
                    bubbleRect.set(leftX, centerY - rectHalfHeight, rightX, centerY + rectHalfHeight);
                } else {
                    bubbleRect.set(leftX, centerY - rectHalfHeight, rightX - trackEndOffset, centerY + rectHalfHeight);
                }
            }
            canvas.drawRoundRect(bubbleRect, cornerRadius, cornerRadius, trackPaint);
            // The center marker sits at the midpoint of trackWidth, mirrored from rightX in
            // right-to-left layouts.
            if (showThumb) {
                centerPaint.setColor(centerColor);
                if (LanguageUtils.isRtl(getContext())) {
                    canvas.drawCircle(rightX - (trackWidth / 2f), centerY, thumbRadius, centerPaint);
                } else {
                    canvas.drawCircle(leftX + (trackWidth / 2f), centerY, thumbRadius, centerPaint);
                }
            }

        }

        // In leftAndRight mode, the white range rectangle is drawn over the track to show the span
        // from the start or from zero to the knob.
        if (leftAndRight) {
            rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            rangePaint.setColor(Color.WHITE);
            canvas.drawRoundRect(rangeRect, cornerRadius, cornerRadius, rangePaint);
        }

        if (showText) {
            if (touchHandled) {
                if (bubbleMode) {
                    canvas.drawBitmap(this.bubbleBitmap, hUE - bubbleHalfWidth, (bubbleTop - bubbleHalfHeight) - bubbleOffset, bubblePaint);
                }
                // Subtracting half of ascent plus descent from a y value centers the text
                // vertically on that y.
                float baseline = ((textPaint.descent() + textPaint.ascent()) / 2.0f);
                // Negative values are shifted 4 pixels left.
                if (String.valueOf(progress).contains("-")) {
                    textX = (int) (hUE - 4f);
                } else {
                    textX = (int) hUE;
                }

                if (bubbleMode) {
                    // The bubble value is drawn inside the bubble bitmap, above the knob.
                    canvas.drawText(String.valueOf(progress), textX, bubbleTop - baseline + bubbleHalfHeight - ((bubbleOffset * 3.0f) / 4f), textPaint);
                }
            }
        }

        String str1;
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float baseline = ((fontMetrics.descent + fontMetrics.ascent) / 2);
        // Baseline that vertically centers the side text on the track line.
        float florsayOfWidth = centerY - baseline;
        if (this.showSign) {
            // For example, 25 is shown as "+25", while -3 stays "-3".
            str1 = progress > 0 ? "+" + progress : String.valueOf(progress);
        } else {
            str1 = String.valueOf(progress);
        }

        // Zero is always shown as plain "0", even when showSign is set.
        if (progress == 0) {
            str1 = "0";
        }

        // The side text is drawn only outside bubble mode, at leftX + textOffset in right-to-left
        // layouts or at rightTextX + textOffset otherwise.
        if (!bubbleMode) {
            if (LanguageUtils.isRtl(getContext())) {
                canvas.drawText(str1, leftX + textOffset, florsayOfWidth, textPaint);
            } else {
                canvas.drawText(str1, rightTextX + textOffset, florsayOfWidth, textPaint);
            }

        }

        if (str1.equals("0") || str1.equals(String.valueOf(minValue))) {
            atDefault = true;
        } else {
            atDefault = false;
        }
        // The knob is drawn last so that it sits on top of the track and the range rectangle.
        canvas.drawCircle(thumbX, centerY, knobRadius, thumbPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // wrap_content (AT_MOST) and any size below the minimum both fall back to the 128x64dp
        // minimum.
        if (measuredHeight < minHeight || View.MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            measuredHeight = minHeight;
        }
        if (measuredWidth < minWidth || View.MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            measuredWidth = minWidth;
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
        // The track keeps a 15dp margin on each side.
        leftX = (int) DensityHelper.dpToPx(15f);
        rightX = measuredWidth - leftX;
        // The bubble uses the upper quarter and the track sits at three quarters of the height;
        // for example, a 64px height gives bubbleTop 16 and centerY 48.
        bubbleTop = measuredHeight / 4;
        centerY = (measuredHeight / 4) * 3;
        // Rebuilt here because the constructor and setGradientColors may have used coordinates
        // from before measurement.
        gradient = new LinearGradient(leftX, centerY, rightX, centerY, gradientColors, gradientPositions, Shader.TileMode.CLAMP);
        if (bubbleMode) {
            trackWidth = rightX - leftX;
            rightTextX = measuredWidth;
        } else {
            // Keeps 53dp at the end of the track for the side value text.
            trackWidth = (int) ((rightX - leftX) - DensityHelper.dpToPx(53.0f));
            rightTextX = (int) (measuredWidth - DensityHelper.dpToPx(53.0f));
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (!isEnabled()) {
            return super.onTouchEvent(motionEvent);
        }
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        int action = motionEvent.getAction();
        // Action codes follow MotionEvent: 0 is down, 1 is up, 2 is move and 3 is cancel. Up, and
        // a move without a handled touch, fall through to the stop-tracking block below.
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    // Cancel clears the touch without calling onStopTrackingTouch.
                    if (action == 3 && touchHandled) {
                        touchHandled = false;
                        invalidate();
                        return touchHandled;
                    }
                    invalidate();
                    return touchHandled;
                } else if (touchHandled) {
                    updateProgress(x);
                    Log.e("syy_slide", "mHandledTouch = true");
                    invalidate();
                    return touchHandled;
                }
            }
            // Only an up after a handled touch reports onStopTrackingTouch, with the final value.
            if (touchHandled) {
                touchHandled = false;
                if (listener != null) {
                    listener.onStopTrackingTouch(this, progress);
                }
            }
        } else if (y > centerY - knobRadius && y < centerY + measuredHeight + knobRadius) {
            updateProgress(x);
            touchHandled = true;
        }
        invalidate();
        return touchHandled;
    }

    public void setCenterColor(int color) {
        this.centerColor = color;
    }

    /**
     * Takes effect on the next draw, because nothing is invalidated here.
     */
    public void setCustomProgressBg(Bitmap bg) {
        customProgressBg = bg;
    }

    public void setLeftAndRight(boolean isLeft) {
        leftAndRight = isLeft;
    }

    public void setOnSeekBarChangeListener(SeekBarChangeListener seekBarChangeListener) {
        listener = seekBarChangeListener;
    }

    /**
     * Clamps to minValue..maxValue and redraws through postInvalidate, which may be called from
     * any thread. The listener is not notified.
     */
    public void setProgress(int Progress) {
        if (Progress < minValue) {
            Progress = minValue;
        } else if (Progress > maxValue) {
            Progress = maxValue;
        }
        progress = Progress;
        postInvalidate();
    }

    /**
     * onDraw overwrites this rectangle with the track bounds whenever no custom bitmap is drawn.
     */
    public void setmRectBubbleLeft(RectF rect) {
        bubbleRect = rect;
    }

    /**
     * onProgressChanged comes from updateProgress only when the value changes; onStopTrackingTouch
     * comes when the finger lifts after a handled touch.
     */
    public interface SeekBarChangeListener {
        void onProgressChanged(GradientSeekBar gradientSeekBar, int progress);

        void onStopTrackingTouch(GradientSeekBar gradientSeekBar, int progress);
    }
}
