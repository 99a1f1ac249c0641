/*
 * Draws a horizontal slider whose track is a preset gradient, a custom gradient or a stretched
 * bitmap, with an optional highlight between a reference point and a round thumb, and a value
 * bubble above the thumb while a finger is down. onMeasure fixes the track ends and vertical
 * positions that onDraw and updateProgressFromTouch both rely on, so geometry is only meaningful
 * after the first measure pass. Touch events map the x coordinate to a clamped progress, notify
 * the listener and trigger redraws. onDraw records whether the bubble last showed "0", and the
 * touch path reads that flag to decide when returning to zero should vibrate.
 */
package lib.editor.widget;

import app.story2.VibrationEffectCompat;

import styleable.SeekBarAttrs;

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
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ga.editor.basecommon.language.LanguageUtils;

import utils.DensityUtils;

import appcontext.AppContextHolder;
import fonts.FontLoader;

/**
 * Horizontal seek bar that shows the current value in a bubble above the thumb while it is dragged.
 */
public class BubbleSeekBar extends View {
    /**
     * Vertical centre of the bubble text, set by onMeasure to a quarter of the measured height.
     */
    public int bubbleY = 0;
    public final Paint thumbPaint;
    public final Paint bitmapPaint;
    public int gradientEndColor;
    public Bitmap customBgBitmap;
    public final Paint trackPaint;
    public int gradientStartColor;
    public int gradientStyle = -1; // 0 = white, 1 = blue-yellow, 2 = green-pink, otherwise the custom gradient
    public final Paint progressPaint;
    /**
     * Cached maxProgress minus minProgress, used as the divisor when converting between pixels and
     * values, so it must be refreshed whenever either bound changes.
     */
    public int progressRange;
    public boolean showStartDot = false;
    public final int trackCornerRadius;
    public final Paint textPaint;
    public String fontName = "red_hat_bold";
    /**
     * When true, positive values in the bubble are prefixed with a plus sign.
     */
    public boolean addTextPlus = true;
    public final boolean showBubble;
    public final int trackStrokeWidth;
    /**
     * Floor applied to the measured height (not the width): 74 dp when the bubble is shown,
     * otherwise 35 dp.
     */
    public final int minWidth;
    public Bitmap thumbBitmap;
    public final Paint bubblePaint;
    public LinearGradient gradientShader;
    public final LinearGradient whiteGradient;
    public final LinearGradient blueYellowGradient;
    public final LinearGradient greenPinkGradient;
    public BubbleSeekListener listener;
    public int progress;
    public int minProgress;
    public int maxProgress;
    public boolean isTracking;
    public boolean needShowDot = true;
    public int measuredHeight;
    public int measuredWidth;
    /**
     * Pixel distance from trackLeft to trackRight, shared by the touch-to-value and value-to-pixel
     * conversions.
     */
    public int trackLength;
    public final int startDotRadius;
    /**
     * Floor applied to the measured width, 128 dp.
     */
    public final int minHeight;
    public int trackLeft;
    public int trackRight;
    public int progressColor = Color.WHITE;
    public int thumbColor = Color.WHITE;
    public int smallThumbColor = Color.WHITE;
    public boolean useWhiteSmallThumb = false;
    public final int bitmapHalfSize;
    public final int textSize;
    public final int smallThumbRadius;
    public final int thumbRadius;
    /**
     * Half of the 45 dp bubble width, used to centre the bubble bitmap horizontally on the thumb.
     */
    public final float thumbHalfWidth;
    public int centerY;
    public final float trackHalfHeight;
    /**
     * When true, onDraw paints highlightRect in progressColor over the track.
     */
    public boolean leftAndRight = true;
    public Paint highlightPaint;
    /**
     * Armed whenever a touch produces a non-zero value and cleared after the zero crossing is
     * handled, so one return to zero causes at most one vibration.
     */
    public boolean vibrationPending = true;
    /**
     * Set by onDraw to whether the last bubble text was "0"; when the bubble is not drawn the text
     * stays empty and this becomes false.
     */
    public boolean atZero = true;
    public Vibrator vibrator;
    public static final int DEFAULT_START_COLOR = Color.parseColor("#5A5957");
    private static final int DEFAULT_END_COLOR = Color.WHITE;

    public final float bubbleOffset;
    public final float textGap;
    public final Rect bitmapSrcRect;
    public final Rect bitmapDstRect;
    public final RectF progressRect;
    public final RectF highlightRect;

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        thumbHalfWidth = DensityUtils.dpToPx(45f) / 2f;
        new Handler();

        // Reads the styled attributes by index, each with a fallback default, and the array is
        // recycled once every value has been copied into fields.
        TypedArray ta = context.obtainStyledAttributes(attrs, SeekBarAttrs.BUBBLE_SEEK_BAR, defStyleAttr, 0);

        bubbleOffset = DensityUtils.dpToPx(10.2f);
        textGap = DensityUtils.dpToPx(1.2f);
        trackHalfHeight = DensityUtils.dpToPx(1.5f);
        minProgress = ta.getInt(13, 0);
        maxProgress = ta.getInt(11, 100);
        gradientStartColor = ta.getColor(17, DEFAULT_START_COLOR);
        gradientEndColor = ta.getColor(10, DEFAULT_END_COLOR);

        showBubble = ta.getBoolean(8, true);
        showStartDot = ta.getBoolean(9, true);

        startDotRadius = (int) ta.getDimension(12,
                DensityUtils.dpToPx(3f));
        thumbRadius = (int) ta.getDimension(1,
                DensityUtils.dpToPx(9f));
        trackStrokeWidth = (int) ta.getDimension(0,
                DensityUtils.dpToPx(4f));

        bitmapHalfSize = (int) (ta.getDimension(4,
                DensityUtils.dpToPx(24f)) / 2);
        trackCornerRadius = (int) ta.getDimension(3,
                DensityUtils.dpToPx(18f));

        progressColor = ta.getColor(14, Color.WHITE);
        thumbColor = ta.getColor(20, Color.WHITE);
        addTextPlus = ta.getBoolean(18, true);
        // May be null when the attribute is absent; the empty check below replaces it with the
        // default font name.
        fontName = ta.getString(19);
        minWidth = (int) DensityUtils.dpToPx(showBubble ? 74f : 35f);
        minHeight = (int) DensityUtils.dpToPx(128f);
        textSize = (int) DensityUtils.dpToPx(13f);
        ta.recycle();
        // Failure to obtain the vibrator is swallowed, leaving the field null.
        try {
            vibrator = (Vibrator) getContext().getSystemService(
                    getContext().VIBRATOR_SERVICE);
        } catch (Exception ignored) {
        }

        if (thumbBitmap == null) {
            thumbBitmap = BitmapFactory.decodeResource(
                    AppContextHolder.get().getResources(),
                    2131232648);
        }

        // Scale the bubble bitmap to fit into 48 x 52 dp
        int targetWidthDp = (int) DensityUtils.dpToPx(48f);
        int targetHeightDp = (int) DensityUtils.dpToPx(52f);

        Bitmap scaled = null;
        try {
            int origWidth = thumbBitmap.getWidth();
            int origHeight = thumbBitmap.getHeight();

            // Taking the smaller ratio keeps the aspect ratio and fits the bitmap inside the box;
            // for a 96 x 120 px bitmap and a 144 x 156 px box, 156/120 = 1.3 beats 144/96 = 1.5,
            // giving about 124.8 x 156 px.
            float scaleFactor = Math.min(
                    (float) targetHeightDp / origHeight,
                    (float) targetWidthDp / origWidth);

            Matrix matrix = new Matrix();
            matrix.postScale(scaleFactor, scaleFactor);

            scaled = Bitmap.createBitmap(thumbBitmap, 0, 0, origWidth, origHeight, matrix, true);
        } catch (OutOfMemoryError | Exception ignored) {
        }
        // If decoding or scaling failed, the unscaled bitmap is kept.
        if (scaled != null) thumbBitmap = scaled;

        setLayerType(LAYER_TYPE_HARDWARE, null);
        progress = 0;
        // Computed after the attribute bounds are read; setRange recomputes it later.
        progressRange = maxProgress - minProgress;
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(thumbColor);

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(Color.parseColor("#D8D8D8"));

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStrokeWidth(trackStrokeWidth);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#484B50"));
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        if (TextUtils.isEmpty(fontName)) {
            fontName = "red_hat_bold";
        }
        // The font is looked up by name among the app's font resources and loaded through the
        // application context.
        textPaint.setTypeface(FontLoader.load(getResources().getIdentifier(fontName, "font", getContext().getPackageName()), AppContextHolder.get()));

        bitmapSrcRect = new Rect();
        bitmapDstRect = new Rect();
        progressRect = new RectF();
        highlightRect = new RectF();
        smallThumbRadius = (int) DensityUtils.dpToPx(3f);

        // trackLeft, trackRight and centerY are still 0 when the constructor runs, so
        // gradientShader is built over the span x=0..0 with CLAMP. updateGradientColors rebuilds
        // gradientShader with the current values. The preset shaders span x=0..1 and onMeasure
        // scales them onto the track.
        gradientShader = new LinearGradient(trackLeft, centerY,
                trackRight, centerY, gradientStartColor,
                gradientEndColor, Shader.TileMode.CLAMP);

        whiteGradient = new LinearGradient(0, 0,
                1, 0, new int[]{Color.parseColor("#66ffffff"), Color.parseColor("#66ffffff")},
                null, Shader.TileMode.CLAMP);
        blueYellowGradient = new LinearGradient(0, 0,
                1, 0, new int[]{Color.parseColor("#5A4EDE"), Color.parseColor("#FBF65A")},
                null, Shader.TileMode.CLAMP);
        greenPinkGradient = new LinearGradient(0, 0,
                1, 0, new int[]{Color.parseColor("#71D450"), Color.parseColor("#DE6DB9")},
                null, Shader.TileMode.CLAMP);
    }

    private void setBubbleAlpha(float alpha) {
        // Maps 0..1 to a 0..255 alpha, so 0.5 becomes 127 after truncation; bubble and text fade
        // together.
        int alphaDest = (int) (255f * alpha);

        bubblePaint.setAlpha(alphaDest);
        textPaint.setAlpha(alphaDest);

        invalidate();
    }

    public void setProgressColor(int color) {
        this.progressColor = color;
    }

    public void setShowSmallThumbColorWhite(boolean status) {
        this.useWhiteSmallThumb = status;
    }

    public void setSmallThumbColor(int color) {
        this.smallThumbColor = color;
        this.useWhiteSmallThumb = true;
    }

    public void setThumbColor(int color) {
        this.thumbColor = color;
        this.thumbPaint.setColor(color);
    }

    /**
     * The new shader spans the current trackLeft to trackRight at centerY, so it fits the track
     * only when called after onMeasure; it is used only when gradientStyle is not 0, 1 or 2. No
     * redraw is requested here.
     */
    public final void updateGradientColors(int startColor, int middleColor, int endColor) {
        gradientStartColor = startColor;
        gradientEndColor = endColor;
        // Clearing the custom bitmap makes onDraw take the gradient path.
        customBgBitmap = null;
        gradientShader = new LinearGradient(trackLeft, centerY,
                trackRight, centerY, new int[]{gradientStartColor, middleColor,
                gradientEndColor}, null, Shader.TileMode.CLAMP);
    }

    /**
     * The current progress is not re-clamped to the new bounds, and the start dot is hidden.
     */
    public final void setRange(int min, int max) {
        minProgress = min;
        maxProgress = max;
        showStartDot = false;
        progressRange = maxProgress - minProgress;
    }

    /**
     * Converts a touch x coordinate to a value proportionally along the track; with trackLeft 40,
     * trackLength 400 and range -100..100, x = 340 gives 300/400 * 200 - 100 = 50. In RTL the
     * distance is measured from trackRight instead.
     */
    public final void updateProgressFromTouch(int xPos) {
        int newProgress;

        // Calculate new progress based on layout direction
        if (LanguageUtils.isRtl(getContext())) {
            newProgress = Math.round((1.0f * (trackRight - xPos)
                    / trackLength * progressRange + minProgress));
        } else {
            newProgress = Math.round((1.0f * (xPos - trackLeft)
                    / trackLength * progressRange + minProgress));
        }

        // Clamp new progress within range
        if (LanguageUtils.isRtl(getContext())) {
            if (newProgress < minProgress) {
                newProgress = minProgress;
            } else if (newProgress > maxProgress) {
                newProgress = maxProgress;
            }
        } else {
            if (newProgress < minProgress) {
                newProgress = minProgress;
            } else if (newProgress > maxProgress) {
                newProgress = maxProgress;
            }
        }

        // Arm the vibration once progress leaves zero
        if (newProgress != 0) {
            vibrationPending = true;
        }

        // Skip update if progress is unchanged
        if (newProgress == this.progress) {
            return;
        }

        // Without a listener the touch never changes progress, so the thumb stays put.
        if (listener == null) {
            return;
        }

        progress = newProgress;

        // Vibrate when progress comes back to 0
        if (progress == 0) {
            if (vibrationPending) {
                if (!atZero) {
                    // The effect-based call is only available from API 26, and older devices fall
                    // back to a 50 ms buzz.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffectCompat.createDefaultVibration());
                    } else {
                        vibrator.vibrate(50);
                    }
                }
                vibrationPending = false;
            }
        }

        listener.onProgressChanged(
                this,
                progress);
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Clamps to the current bounds and requests a redraw that can be posted from outside the UI
     * thread; the listener is not notified.
     */
    public void setProgress(int value) {
        if (value < minProgress) {
            value = minProgress;
        } else if (value > maxProgress) {
            value = maxProgress;
        }
        progress = value;
        postInvalidate();
    }

    public void setOnSeekBarChangeListener(BubbleSeekListener listener) {
        this.listener = listener;
    }

    public void setLeftAndRight(boolean left) {
        leftAndRight = left;
    }

    public void setAddTextPlus(boolean addPlus) {
        this.addTextPlus = addPlus;
    }

    /**
     * Selects which shader onDraw uses for the track; see the field comment for the values.
     */
    public void setGradientStyle(int style) {
        this.gradientStyle = style;
        invalidate();
    }

    public void setNeedShowDot(boolean needShow) {
        this.needShowDot = needShow;
    }

    @Override
    public final void onDraw(Canvas canvas) {

        // Maps progress back to a pixel x; with trackLeft 40, trackLength 400, range -100..100 and
        // progress 50 this gives 150/200 * 400 + 40 = 340.
        int leftPos = Math.round(
                1.0f * (progress - minProgress)
                        / progressRange
                        * trackLength
                        + trackLeft);

        // Pixel position of value 0, the anchor for the highlight when the range does not start at
        // 0; in the example above it is 100/200 * 400 + 40 = 240.
        int leftZeroPos = Math.round(
                1.0f * (0 - minProgress)
                        / progressRange
                        * trackLength
                        + trackLeft);

        // If RTL, mirror the positions
        if (LanguageUtils.isRtl(getContext())) {
            // Calculate positions based on trackRight instead
            leftPos = trackRight - Math.round(
                    1.0f * (progress - minProgress)
                            / progressRange
                            * trackLength);

            leftZeroPos = trackRight - Math.round(
                    1.0f * (0 - minProgress)
                            / progressRange
                            * trackLength);

            if (minProgress == 0) {
                // min = 0 in RTL mode: highlight from the right end to the thumb, keeping left <= right
                if (trackRight < leftPos) {
                    highlightRect.set(trackRight, centerY - trackHalfHeight, leftPos, centerY + trackHalfHeight);
                } else {
                    highlightRect.set(leftPos, centerY - trackHalfHeight, trackRight, centerY + trackHalfHeight);
                }
            } else if (progress > 0) {
                // RTL with positive progress: the thumb lies left of zero
                highlightRect.set(leftPos, centerY - trackHalfHeight, leftZeroPos, centerY + trackHalfHeight);
            } else {
                // RTL with non-positive progress: the thumb lies right of zero
                highlightRect.set(leftZeroPos, centerY - trackHalfHeight, leftPos, centerY + trackHalfHeight);
            }
        } else {
            // With a range starting at 0 the highlight runs from the track start to the thumb;
            // otherwise it runs between zero and the thumb, so progress 50 in the example
            // highlights 240..340.
            if (minProgress == 0) {
                highlightRect.set(trackLeft, centerY - trackHalfHeight, leftPos, centerY + trackHalfHeight);
            } else if (progress > 0) {
                // Highlight between zero and the thumb, keeping left <= right
                if (leftPos > leftZeroPos) {
                    highlightRect.set(leftZeroPos, centerY - trackHalfHeight, leftPos, centerY + trackHalfHeight);
                } else {
                    highlightRect.set(leftPos, centerY - trackHalfHeight, leftZeroPos, centerY + trackHalfHeight);
                }
            } else {
                // Highlight between the thumb and zero, keeping left <= right
                if (leftPos < leftZeroPos) {
                    highlightRect.set(leftPos, centerY - trackHalfHeight, leftZeroPos, centerY + trackHalfHeight);
                } else {
                    highlightRect.set(leftZeroPos, centerY - trackHalfHeight, leftPos, centerY + trackHalfHeight);
                }
            }
        }

        // A custom bitmap replaces the whole gradient track, stretched over the track plus half
        // the stroke width on every side.
        if (customBgBitmap != null && !customBgBitmap.isRecycled()) {
            bitmapSrcRect.set(0, 0, customBgBitmap.getWidth(),
                    customBgBitmap.getHeight());

            bitmapDstRect.set(trackLeft - trackStrokeWidth / 2, centerY
                    - trackStrokeWidth / 2, trackRight + trackStrokeWidth / 2,
                    centerY + trackStrokeWidth / 2);

            canvas.drawBitmap(customBgBitmap, bitmapSrcRect, bitmapDstRect,
                    bitmapPaint);
        } else {

            // Gradient bar
            if (showStartDot) {
                // Small dot centred above the middle of the track, sitting one stroke width plus
                // its radius above centerY.
                canvas.drawCircle(trackLeft + trackLength / 2f, centerY
                        - trackStrokeWidth - startDotRadius, startDotRadius,
                        trackPaint);
            }

            if (LanguageUtils.isRtl(getContext())) {
                progressRect.set(trackLeft, centerY - trackHalfHeight, trackRight, centerY + trackHalfHeight);
            } else {
                progressRect.set(trackLeft, centerY - trackHalfHeight, trackRight, centerY + trackHalfHeight);
            }

            // Preset shaders were scaled onto the track in onMeasure; any other style uses
            // gradientShader, which tracks the custom colors.
            if (gradientStyle == 0) {
                progressPaint.setShader(whiteGradient);
            } else if (gradientStyle == 1) {
                progressPaint.setShader(blueYellowGradient);
            } else if (gradientStyle == 2) {
                progressPaint.setShader(greenPinkGradient);
            } else {
                progressPaint.setShader(gradientShader);
            }

            canvas.drawRoundRect(progressRect, trackCornerRadius,
                    trackCornerRadius, progressPaint);
        }

        // Draw the highlight rect (if required)
        if (leftAndRight) {
            // A new Paint is created on every frame that draws the highlight.
            highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            highlightPaint.setColor(progressColor);
            canvas.drawRoundRect(highlightRect, trackCornerRadius, trackCornerRadius, highlightPaint);
        }

        // Track progress text
        String progressText = "";
        // The bubble and its text appear only while a finger is down.
        if (showBubble && isTracking) {
            // The bubble bitmap's top edge sits bitmapHalfSize plus bubbleOffset above bubbleY,
            // horizontally centred on the thumb.
            canvas.drawBitmap(thumbBitmap, leftPos
                    - thumbHalfWidth, bubbleY - bitmapHalfSize
                    - bubbleOffset, bubblePaint);

            progressText = progress > 0 && addTextPlus ? "+" + progress : String.valueOf(progress);
            // Zero is always shown as plain "0", never "+0".
            if (progress == 0) {
                progressText = "0";
            }

            // The ascent is negative, so half of descent plus ascent is an upward offset;
            // subtracting it centres the glyphs vertically on bubbleY.
            float txtHeightOffset = (textPaint.descent()
                    + textPaint.ascent()) / 2;

            canvas.drawText(progressText, leftPos,
                    bubbleY - txtHeightOffset - textGap, textPaint);
        }

        // Must run on every frame so the next touch update sees whether the bubble is showing "0".
        atZero = progressText.equals("0");

        // Mark the zero position when the range starts at -100
        if (minProgress == -100) {
            // The color chosen here stays on thumbPaint, so the main thumb drawn below uses it
            // too.
            if (useWhiteSmallThumb) {
                thumbPaint.setColor(smallThumbColor);
            } else {
                thumbPaint.setColor(thumbColor);
            }
            canvas.drawCircle(leftZeroPos, centerY, smallThumbRadius,
                    thumbPaint);
        } else if (needShowDot) {
            // When the range does not start at -100, the dot marks the track end where the value
            // begins: the right end in RTL, the left otherwise.
            if (LanguageUtils.isRtl(getContext())) {
                canvas.drawCircle(trackRight, centerY, smallThumbRadius, thumbPaint);
            } else {
                canvas.drawCircle(trackLeft, centerY, smallThumbRadius, thumbPaint);
            }
        }

        // Draw thumb
        canvas.drawCircle(leftPos, centerY, thumbRadius, thumbPaint);

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height and width are taken from the specs, then raised to their floors, and are forced
        // to the floor whenever the parent only gives an upper bound.
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);

        if (measuredHeight < minWidth ||
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            measuredHeight = minWidth;
        }

        if (measuredWidth < minHeight ||
                MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            measuredWidth = minHeight;
        }

        setMeasuredDimension(measuredWidth, measuredHeight);

        // The track is inset 15 dp on the left and 18 dp on the right.
        trackLeft = (int) DensityUtils.dpToPx(15f);
        trackRight = (int) (measuredWidth - DensityUtils.dpToPx(18f));

        // The bubble sits in the top quarter and the track at three quarters of the height; with
        // integer division a 199 px height gives bubbleY 49 and centerY 147.
        bubbleY = (int) (measuredHeight / 4);
        centerY = measuredHeight / 4 * 3;

        trackLength = trackRight - trackLeft;

        // Presets are defined over x = 0..1; scaling by trackLength and then shifting by trackLeft
        // stretches them exactly across the track.
        Matrix presetMatrix = new Matrix();
        presetMatrix.setScale(trackLength, 1f);
        presetMatrix.postTranslate(trackLeft, 0f);
        whiteGradient.setLocalMatrix(presetMatrix);
        blueYellowGradient.setLocalMatrix(presetMatrix);
        greenPinkGradient.setLocalMatrix(presetMatrix);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A disabled bar ignores touches and falls back to default view handling.
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }

        int xPos = (int) event.getX();

        switch (event.getAction()) {
            // Reports the value before the touch, then jumps to the touched position and shows the
            // bubble at full opacity; returning true is what keeps delivering the following move
            // and up events.
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStopTracking(progress);
                }
                updateProgressFromTouch(xPos);
                isTracking = true;
                setBubbleAlpha(1f);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                updateProgressFromTouch(xPos);
                isTracking = true;
                invalidate();
                return true;
            // Hides the bubble and reports the final value; cancel only hides the bubble without a
            // callback.
            case MotionEvent.ACTION_UP:
                isTracking = false;
                invalidate();
                if (listener != null) {
                    listener.onStartTracking(progress);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                isTracking = false;
                invalidate();
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * No redraw is requested, and the bitmap takes precedence over any gradient until
     * updateGradientColors clears it.
     */
    public void setCustomProgressBg(Bitmap bmp) {
        customBgBitmap = bmp;
    }

    /**
     * Callbacks are invoked on the thread that delivers touch events, from onTouchEvent and
     * updateProgressFromTouch.
     */
    public interface BubbleSeekListener {

        /**
         * Callback function while adjusting progress value.
         */
        void onProgressChanged(BubbleSeekBar seekBar, int progress);

        /**
         * Called with the current progress when the finger is lifted.
         */
        void onStartTracking(int progress);

        /**
         * Called with the current progress when a touch begins, before it is updated.
         */
        void onStopTracking(int progress);
    }
}
