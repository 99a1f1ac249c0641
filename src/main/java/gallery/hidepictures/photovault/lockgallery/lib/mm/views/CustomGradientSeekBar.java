/*
 * Custom horizontal slider view that maps a touch x position onto an integer value between a
 * styled minimum and maximum, drawing a gradient or bitmap track, a highlighted span, a thumb and,
 * while dragging, a value bubble. onMeasure computes the track geometry and stretches the gradient
 * shaders over it, and onDraw and updateProgressFromX read that geometry, so measuring must come
 * before drawing or touch handling. Touch events feed updateProgressFromX, which clamps the value,
 * may vibrate once on reaching zero, and reports changes to the listener. onDraw sets
 * zeroLabelShown, which that vibration check reads. setProgress changes the value directly without
 * notifying the listener.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.views;

import app.story2.VibrationEffectCompat;
import app.story2.VibratorCompat;

import fonts.FontLoader;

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
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.ga.editor.basecommon.language.LanguageUtils;

import app.player.PlayerBundleHelper;

import styles.Styleables;

public class CustomGradientSeekBar extends View {

    /**
     * Callback for value changes during a drag and for the final value when the finger lifts;
     * onProgressChanged fires only when the clamped value differs from the stored one.
     */
    public interface ProgressListener {
        void onProgressChanged(CustomGradientSeekBar seekBar, int progress);
        void onStopTrackingTouch(int progress);
    }

    // Default colors if not set by XML
    public static final int DEFAULT_START_COLOR = Color.parseColor("#207a89a4");
    public static final int DEFAULT_END_COLOR = Color.parseColor("#207a89a4");

    public final int minValue;
    public final int maxValue;
    /**
     * Width of the value span, maxValue - minValue; every x-to-value and value-to-x conversion
     * scales by it, e.g. min -100 and max 100 give 200.
     */
    public final int range;
    public final int gradientStartColor;
    public final int gradientEndColor;
    public final boolean showBubble;
    public boolean showDot;
    /**
     * Controls the small marker at the track's start edge; it is not consulted when minValue is
     * -100, where the marker is drawn at zero instead.
     */
    public boolean needShowDot = true;
    public boolean showHighlight = true;
    /**
     * -1 selects defaultGradient; 0, 1 and 2 select the white, purple and green shaders in onDraw.
     */
    public int gradientStyle = -1;

    public final int dotRadius;
    public final int thumbRadius;
    public final int trackStrokeWidth;
    public final int bubbleOffsetY; // half of bubble height
    public final int trackCornerRadius;

    public final float bubbleHalfWidth = dpToPx(getContext(), 45) / 2; // half of bubble width for centering
    public final float bubbleBitmapOffsetY = PlayerBundleHelper.dipToPixels(this.getContext(), 1, 10.2f);
    public final float textOffsetY = PlayerBundleHelper.dipToPixels(this.getContext(), 1, 1.2f);
    /**
     * Half the thickness of the drawn track and highlight bars; trackStrokeWidth is used instead
     * for the bitmap background and the dot offset.
     */
    public final float trackHalfHeight = PlayerBundleHelper.dipToPixels(this.getContext(), 1, 1.5f);

    public final int textSize;

    // Minimum view size
    public final int minHeight;
    public final int minWidth;

    public Bitmap bubbleBitmap;

    // Paints
    public int progress;
    public final Paint progressPaint, bgPaint, trackPaint, bubblePaint, textPaint, bitmapPaint;
    public Paint highlightPaint;

    // Geometry calculated in onMeasure
    public int trackLeft, trackRight, trackY, barWidth;

    public Vibrator vibrator;

    // Listener
    public ProgressListener listener;

    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; the bubble is drawn only while it is
     * set.
     */
    public boolean isDragging;

    public int measuredHeight;
    public int measuredWidth;
    /**
     * A quarter of the measured height; the bubble is positioned from it and the track sits at
     * three times it.
     */
    public int topY;

    /**
     * Each gradient runs from x 0 to 1 in local space and is only stretched over the real track in
     * onMeasure.
     */
    public final LinearGradient defaultGradient;
    public final LinearGradient purpleGradient;
    public final LinearGradient whiteGradient;
    public final LinearGradient greenGradient;

    public final int smallRadius;

    /**
     * Re-armed whenever the value leaves zero and cleared after the zero check, so each arrival at
     * zero triggers at most one vibration.
     */
    public boolean canVibrateAtZero = true;
    /**
     * Set by onDraw when the bubble last showed "0"; while it is true and the bubble is enabled,
     * reaching zero does not vibrate.
     */
    public boolean zeroLabelShown = true;

    /**
     * Reused on every frame for drawing customProgressBg.
     */
    public final Rect srcRect;
    public final Rect destRect;

    public final RectF highlightRect;
    public final RectF trackRect;
    /**
     * When set and not recycled, it replaces the dot and the gradient track in onDraw.
     */
    public Bitmap customProgressBg;

    public CustomGradientSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        new Handler();

        // Parse your custom attributes
        final TypedArray a = context.obtainStyledAttributes(attrs, Styleables.CustomGradientSeekBar, 0, 0);

        try {
            vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        } catch (Exception e) {

        }

        // Attribute indices are positions in the Styleables.CustomGradientSeekBar array; the
        // defaults give a 0..100 range.
        minValue = a.getInt(13, 0);
        maxValue = a.getInt(11, 100);
        gradientStartColor = a.getColor(17, DEFAULT_START_COLOR);
        gradientEndColor = a.getColor(10, DEFAULT_END_COLOR);
        showBubble = a.getBoolean(8, true);
        showDot = a.getBoolean(9, true);

        dotRadius = (int) a.getDimension(12, dpToPx(context, 3));
        thumbRadius = (int) a.getDimension(1, dpToPx(context, 9));
        trackStrokeWidth = (int) a.getDimension(0, dpToPx(context, 4));
        // Stored as half of the styled size, so the default 24dp lifts the bubble by 12dp.
        bubbleOffsetY = (int) (a.getDimension(4, dpToPx(context, 24)) / 2);
        trackCornerRadius = (int) a.getDimension(3, dpToPx(context, 18));

        // Lower bounds that onMeasure enforces on both axes.
        minHeight = dpToPx(context, 74);
        minWidth = dpToPx(context, 128);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, context.getResources().getDisplayMetrics());

        // Recycled only after every attribute has been read; the TypedArray must not be used after
        // this.
        a.recycle();

        // Load bubble bitmap
        if (bubbleBitmap == null) {
            bubbleBitmap = BitmapFactory.decodeResource(getContext().getResources(), 2131232436);
        }
        // Scale down the bitmap to make it smaller
        Bitmap scaledBitmap = scaleBitmap(bubbleBitmap, dpToPx(getContext(), 48), dpToPx(getContext(), 52));  // Scale down to desired size
        // Falls back to the unscaled bitmap when scaleBitmap returns null after an error.
        this.bubbleBitmap = scaledBitmap != null ? scaledBitmap : bubbleBitmap;

        // Renders the view through an off-screen hardware layer.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        progress = 0;
        // Computed once; minValue and maxValue are final, so range never changes.
        range = maxValue - minValue;

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(Color.parseColor("#226AF8")); // blue

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(Color.parseColor("#D8D8D8")); // gray

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStrokeWidth(trackStrokeWidth);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#484B50"));
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        Typeface font = FontLoader.load(2131296257, getContext());
        textPaint.setTypeface(font);

        srcRect = new Rect();
        destRect = new Rect();

        highlightRect = new RectF();;
        trackRect = new RectF();
        // Radius of the marker dot drawn at the track start or at the zero point.
        smallRadius = dpToPx(getContext(), 3);

        //渐变样式的进度条

        //默认
        defaultGradient = new LinearGradient(
                0, 0, 1, 0,
                gradientStartColor, gradientEndColor,  // 渐变起始颜色和结束颜色
                Shader.TileMode.CLAMP);

        //白色
        whiteGradient = new LinearGradient(
                0, 0, 1, 0,
                new int[]{Color.parseColor("#66ffffff"), Color.parseColor("#66ffffff")},
                null,
                Shader.TileMode.CLAMP);

        //紫色-黄色
        purpleGradient = new LinearGradient(
                0, 0, 1, 0,
                new int[]{Color.parseColor("#5A4EDE"), Color.parseColor("#FBF65A")},  // 渐变颜色数组
                null,
                Shader.TileMode.CLAMP);  // 渐变模式

        // Create gradient shader
        greenGradient = new LinearGradient(
                0, 0, 1, 0,
                new int[]{Color.parseColor("#71D450"), Color.parseColor("#DE6DB9")},  // 渐变颜色数组
                null,
                Shader.TileMode.CLAMP);  // 渐变模式
    }



    /**
     * Converts dp to px
     */
    public static int dpToPx(Context context, float dp) {
        // Casts the float pixel result to int, truncating fractions, e.g. 4.5 px becomes 4.
        return (int) PlayerBundleHelper.dipToPixels(context, 1, dp);
    }

    private void setBubbleAlpha(float v) {
        // Maps v from 0..1 to a 0..255 alpha for both the bubble image and its label; 1.0 gives
        // 255.
        bubblePaint.setAlpha((int) (v * 255));
        textPaint.setAlpha((int) (v * 255));
        invalidate();
    }


    /**
     * Converts a touch x into a value: left-to-right measures from trackLeft, RTL from trackRight,
     * scales by range / barWidth, adds minValue, then clamps. Example: trackLeft 40, barWidth 200,
     * min -100, max 100, x 140 gives 100 / 200 * 200 - 100 = 0, while x 300 gives 160, clamped to
     * 100.
     */
    public final void updateProgressFromX(int x) {
        int proposed;

        if (LanguageUtils.isRtl(getContext())) {
            // Mirrored mapping: x at trackRight gives minValue and x at trackLeft gives maxValue.
            proposed = Math.round(1.0f * (trackRight - x) / barWidth * range + minValue);
            proposed = proposed >= minValue ? (proposed > maxValue ? maxValue : proposed) : minValue;
        }else {
            proposed = Math.round(1.0f * (x - trackLeft) / barWidth * range + minValue);
            proposed = proposed >= minValue ? (proposed > maxValue ? maxValue : proposed) : minValue;
        }


        // Any nonzero position re-arms the zero vibration, even when the value itself is
        // unchanged.
        if (proposed != 0) {
            canVibrateAtZero = true;
        }


        if (proposed != progress) {
            // Without a listener the new value is not stored, so touch leaves progress unchanged.
            if (listener == null) {

                return;
            }


            progress = proposed;



            // Vibrates on reaching zero unless the bubble is on and its last drawn label was
            // already "0"; canVibrateAtZero is cleared either way, so staying at zero does not
            // repeat it.
            if (progress == 0 && canVibrateAtZero) {
                if (!showBubble || !zeroLabelShown) {
                    // The VibrationEffect path needs API 26; older devices use the 50 ms duration
                    // call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        VibratorCompat.vibrate(vibrator, VibrationEffectCompat.createDefaultVibration());
                    } else {
                        vibrator.vibrate(50);
                    }
                }
                canVibrateAtZero = false;
            }


            // Called after progress is stored, so getProgress inside the callback returns the new
            // value.
            listener.onProgressChanged(this, progress);
        }
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Draws, in order, the track or custom background, the highlight span, the bubble, the start
     * or zero marker and finally the thumb, so later items paint over earlier ones.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        // Inverse of updateProgressFromX: endX is the thumb position and startX the position of
        // value 0. Example: trackLeft 40, barWidth 200, min -100, max 100 and progress 50 give
        // endX 190 and startX 140.
        float endX = Math.round((progress - minValue) * 1.0f / range * barWidth + trackLeft);
        float startX = Math.round((0 - minValue) * 1.0f / range * barWidth + trackLeft);

        if (LanguageUtils.isRtl(getContext())) {
            // In RTL the same offsets are measured leftwards from trackRight.
            endX = trackRight - Math.round((progress - minValue) * 1.0f / range * barWidth);
            startX = trackRight - Math.round((0 - minValue) * 1.0f / range * barWidth);
            // With a zero minimum the highlight runs from the track start to the thumb; otherwise
            // it spans between the zero point and the thumb, and the branches pass the smaller x
            // as the left edge.
            if (minValue == 0) {
                if (trackRight < endX) {
                    highlightRect.set(trackRight, trackY - trackHalfHeight, endX, trackY + trackHalfHeight);
                } else {
                    highlightRect.set(endX, trackY - trackHalfHeight, trackRight, trackY + trackHalfHeight);
                }

            } else if (progress > 0) {
                highlightRect.set(endX, trackY - trackHalfHeight, startX, trackY + trackHalfHeight);
            } else {
                highlightRect.set(startX, trackY - trackHalfHeight, endX, trackY + trackHalfHeight);
            }
        } else {
            if (minValue == 0) {
                highlightRect.set(trackLeft, trackY - trackHalfHeight, endX, trackY + trackHalfHeight);
            } else if (progress > 0) {
                if (endX > startX) {
                    highlightRect.set(startX, trackY - trackHalfHeight, endX, trackY + trackHalfHeight);
                } else {
                    highlightRect.set(endX, trackY - trackHalfHeight, startX, trackY + trackHalfHeight);
                }

            } else {
                if (endX < startX) {
                    highlightRect.set(endX, trackY - trackHalfHeight, startX, trackY + trackHalfHeight);
                } else {
                    highlightRect.set(startX, trackY - trackHalfHeight, endX, trackY + trackHalfHeight);
                }

            }
        }

        // A usable custom bitmap is stretched over the whole track, extended by half the stroke
        // width at each end and trackStrokeWidth tall, and no dot or gradient is drawn.
        if (customProgressBg != null && !customProgressBg.isRecycled()) {
            srcRect.set(0, 0, customProgressBg.getWidth(), customProgressBg.getHeight());
            destRect.set(this.trackLeft - trackStrokeWidth / 2, this.trackY - trackStrokeWidth / 2, this.trackRight + trackStrokeWidth / 2, this.trackY + trackStrokeWidth / 2);
            canvas.drawBitmap(customProgressBg, srcRect, destRect, bitmapPaint);
        }else {
            // The dot is centered over the track midpoint, raised by the stroke width plus its own
            // radius.
            if (showDot) {
                // Draw dot
                canvas.drawCircle(trackLeft + barWidth / 2.f, trackY - trackStrokeWidth - dotRadius, dotRadius, bgPaint);
            }

            // Draw track (rounded)
            if (LanguageUtils.isRtl(getContext())) {
                trackRect.set(trackLeft, trackY - trackHalfHeight, trackRight, trackY + trackHalfHeight);
            } else {
                trackRect.set(trackLeft, trackY - trackHalfHeight, trackRight, trackY + trackHalfHeight);
            }

            //按样式设置轨道渐变色
            if(gradientStyle == 0){
                trackPaint.setShader(whiteGradient);
            } else if (gradientStyle == 1) {
                trackPaint.setShader(purpleGradient);
            } else if (gradientStyle == 2) {
                trackPaint.setShader(greenGradient);
            } else {
                trackPaint.setShader(defaultGradient);
            }
            canvas.drawRoundRect(trackRect, trackCornerRadius, trackCornerRadius, trackPaint);
        }

        //显示已选中区间
        if (showHighlight){
            // The highlight is filled over the track with a solid paint, using the rectangle
            // chosen above.
            highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            highlightPaint.setColor(Color.parseColor("#226AF8"));
            canvas.drawRoundRect(highlightRect, trackCornerRadius, trackCornerRadius, highlightPaint);
        }

        // Bubble bitmap & text
        if (showBubble && isDragging) {
            // The bubble is centered horizontally on the thumb and lifted above topY by
            // bubbleOffsetY plus a fixed offset.
            float bitmapX = endX - bubbleHalfWidth;
            float bitmapY = topY - bubbleOffsetY - bubbleBitmapOffsetY;
            canvas.drawBitmap(bubbleBitmap, bitmapX, bitmapY, bubblePaint);

            String text = String.valueOf(progress);
            // Half of ascent plus descent is negative, so subtracting it moves the baseline down
            // and centers the text vertically on the target y.
            float textOffset = (textPaint.descent() + textPaint.ascent()) / 2f;
            if(progress == 0) {
                text = "0";
            }
            canvas.drawText(text, endX, topY - textOffset - textOffsetY, textPaint);
            // Records whether the zero label was drawn; the vibration check in updateProgressFromX
            // reads it.
            if (text.equals("0")) {
                zeroLabelShown = true;
            } else {
                zeroLabelShown = false;
            }
        }

        // A -100 minimum puts the marker at the zero point (startX); otherwise needShowDot puts it
        // at the track's start edge, which is the right edge in RTL.
        if (minValue == -100) {
            //在零点处显示圆点
            canvas.drawCircle(startX, trackY, smallRadius,  progressPaint);
        } else {
            if (needShowDot) {
                //滑块最小值处显示
                if (LanguageUtils.isRtl(getContext())) {
                    canvas.drawCircle(trackRight, trackY, smallRadius,  progressPaint);
                } else {
                    canvas.drawCircle(trackLeft, trackY, smallRadius,  progressPaint);
                }
            }
        }

        // Draw progress thumb
        canvas.drawCircle(endX, trackY, thumbRadius, progressPaint);
    }

    /**
     * Measures the view, then lays the track out from 15dp off the left edge to 18dp off the right
     * edge and re-fits the gradients to it.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);

        // If no enough height or wrap_content, use default minHeight
        if (measuredHeight < minHeight || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            measuredHeight = minHeight;
        }
        if (measuredWidth < minWidth || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            measuredWidth = minWidth;
        }
        setMeasuredDimension(measuredWidth, measuredHeight);

        // Track geometry is recomputed on each measure; onDraw and updateProgressFromX read it, so
        // barWidth stays 0 until the first measure.
        trackLeft = dpToPx(getContext(), 15);
        trackRight = measuredWidth - dpToPx(getContext(), 18);
        // Example: a measured height of 296 px gives topY 74 and trackY 222, so the track sits at
        // three quarters of the height.
        topY = (measuredHeight / 4);
        trackY = topY * 3;
        barWidth = trackRight - trackLeft;

        // Stretch the unit-length gradients across the measured track.
        Matrix gradientMatrix = new Matrix();
        // Scale first, then translate: a gradient point x maps to trackLeft + x * barWidth, so 0
        // lands on trackLeft and 1 on trackRight.
        gradientMatrix.setScale(barWidth, 1);
        gradientMatrix.postTranslate(trackLeft, 0);
        // The CLAMP tile mode repeats the end colors past the track edges.
        defaultGradient.setLocalMatrix(gradientMatrix);
        whiteGradient.setLocalMatrix(gradientMatrix);
        purpleGradient.setLocalMatrix(gradientMatrix);
        greenGradient.setLocalMatrix(gradientMatrix);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A disabled view defers to View's default handling and leaves progress unchanged.
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }

        int x = (int) event.getX();
        event.getY();

        // DOWN and MOVE return true so the view keeps receiving the gesture; UP and CANCEL fall
        // through to the superclass.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                updateProgressFromX(x);
                // Set after the update, so the bubble appears with the new value on this redraw.
                isDragging = true;
                setBubbleAlpha(1.0f);
                invalidate();
                return true;

            case MotionEvent.ACTION_MOVE:
                updateProgressFromX(x);
                isDragging = true;
                invalidate();
                return true;

            // Only UP reports onStopTrackingTouch; CANCEL ends the drag without a callback.
            case MotionEvent.ACTION_UP:
                isDragging = false;
                invalidate();
                if (listener != null) {
                    listener.onStopTrackingTouch(progress);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                invalidate();
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Set listener invoked when progress changes or user stops dragging
     */
    public void setOnSeekBarChangeListener(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * 设置进度，超出范围时取边界值
     */
    public void setProgress(int p) {
        // Clamps to minValue..maxValue, e.g. 150 with max 100 stores 100. It does not call the
        // listener, and postInvalidate lets it be called off the UI thread.
        if (p < minValue) {
            p = minValue;
        } else if (p > maxValue) {
            p = maxValue;
        }
        progress = p;
        postInvalidate();
    }

    /**
     * Fits src inside maxWidth x maxHeight, keeping the aspect ratio by using the smaller ratio,
     * so small sources are scaled up. Example: 96x80 into 48x52 gives ratios 0.5 and 0.65, so the
     * result is 48x40. Any failure, including running out of memory, returns null.
     */
    private static Bitmap scaleBitmap(Bitmap src, int maxWidth, int maxHeight) {
        try {
            int srcWidth = src.getWidth();
            int srcHeight = src.getHeight();

            // Calculate scaling factor
            float widthRatio = (float) maxWidth / srcWidth;
            float heightRatio = (float) maxHeight / srcHeight;
            float scaleFactor = Math.min(widthRatio, heightRatio);

            // Create a matrix for the scaling
            Matrix matrix = new Matrix();
            matrix.postScale(scaleFactor, scaleFactor);

            // Create the scaled bitmap
            return Bitmap.createBitmap(src, 0, 0, srcWidth, srcHeight, matrix, true);
        } catch (OutOfMemoryError | Exception e) {
            return null;
        }

    }

    /**
     * Toggles drawing of the highlighted span; no redraw is requested here.
     */
    public void setLeftAndRight(boolean showLeftAndRight) {
        this.showHighlight = showLeftAndRight;
    }

    public void setNeedShowDot(boolean show) {
        this.needShowDot = show;
    }

    /**
     * Takes effect on the next draw; a recycled bitmap is skipped and the gradient track is drawn
     * instead.
     */
    public void setCustomProgressBg(Bitmap bitmap) {
        this.customProgressBg = bitmap;
    }

    /**
     * Accepts the values described at gradientStyle.
     */
    public void setGradientStyle(int style) {
        this.gradientStyle = style;
        invalidate(); // 更新视图
    }
}
