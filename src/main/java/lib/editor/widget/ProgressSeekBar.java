/*
 * A horizontal slider view that maps an integer progress in [min, max] onto a track inset from the
 * view's edges. It draws a gradient or bitmap track, a filled active segment and a round thumb,
 * plus a bubble bitmap with the value while dragging. Touch x positions go through
 * updateProgressFromX, which clamps the value, notifies the ProgressListener and can vibrate when
 * the value reaches zero. onMeasure sets startX, endX, trackWidth, centerY and the gradient
 * matrices that drawing and touch mapping read. onDraw records atZero, which the next vibration
 * check uses. Right-to-left layouts measure progress from endX instead of startX.
 */
package lib.editor.widget;

import app.story2.VibratorCompat;

import app.story2.VibrationEffectCompat;

import fonts.FontLoader;

import utils.DensityUtils;

import appcontext.AppContextHolder;

import styleable.StyleableAttrs;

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

public class ProgressSeekBar extends View {
    public static final int DEFAULT_TRACK_COLOR = Color.parseColor("#5A5957");
    /**
     * Used as both the x and y corner radius for the full track and for the active segment.
     */
    public final int barRadius; // 进度条半径
    public final RectF progressRect;
    public final Paint progressPaint;
    public final Paint bitmapPaint;
    public final Rect dstRect;
    public final Rect srcRect;
    public final Paint bubblePaint;
    public final Paint textPaint;
    /**
     * Half the configured dimension (default 24dp, so 12dp), used to lift the bubble bitmap above
     * bitmapCenterY.
     */
    public final int bitmapHalfHeight;
    public final boolean showBubble; // 是否显示气泡
    /**
     * Centers the bubble horizontally over the thumb: it is drawn starting this far left of
     * progressX.
     */
    public final float bitmapHalfWidth;
    public final float bitmapOffsetY;
    public final float textOffsetY;
    /**
     * The track and the active segment are 3dp tall around centerY, whatever strokeWidth is.
     */
    public final float barHalfHeight;
    public final int smallThumbRadius;
    /**
     * Leaves room above the track for the bubble when it is enabled (74dp instead of 35dp).
     */
    public final int minHeight;
    public final int minWidth;
    public final Paint trackPaint;
    public final RectF activeRect;
    public final Paint thumbPaint;
    public final int dotRadius; // 中点上方圆点的半径
    public final int thumbRadius; // 圆点的半径
    public final int textSize;
    public final int strokeWidth; // 进度条画笔粗细
    public final LinearGradient whiteGradient;
    public final LinearGradient blueGradient;
    public final LinearGradient greenGradient;
    public Vibrator vibrator;
    public String fontName = "red_hat_bold";
    public int startColor;
    public int endColor;
    /**
     * In onDraw, 0, 1 and 2 select the white, blue and green preset gradients; any other value
     * uses progressGradient.
     */
    public int gradientStyle = -1; // -1使用默认渐变
    public int min;
    public int max;
    public int progress;
    /**
     * The divisor in both directions of the x/progress mapping, so it must be refreshed whenever
     * min or max change, as setRange does.
     */
    public int range; // 进度最大值-进度最小值
    public boolean dragging;
    /**
     * startX and endX are assigned in onMeasure: 15dp from the left edge and 18dp from the right
     * edge.
     */
    public int startX;
    public int endX;
    public boolean showStartDot = false; // 是否在进度条中点上方显示圆点
    public int progressColor = -1;
    public int centerY;
    public int thumbColor = -1;
    public int smallThumbColor = -1;
    public int height;
    public int trackWidth;
    public boolean showSmallThumbColorWhite = false;
    public LinearGradient progressGradient;
    public Bitmap thumbBitmap;
    public int bitmapCenterY;
    public boolean showDot = true;
    public boolean leftAndRight = true;
    public ProgressListener listener;
    public boolean addTextPlus = true;
    public Bitmap customProgressBg;
    public Paint activeRectPaint;
    /**
     * Re-armed whenever a touch maps to a nonzero value. It is cleared after reaching zero, so the
     * haptic fires once per arrival at zero.
     */
    public boolean canVibrate = true;
    /**
     * Written by onDraw from the bubble text. It is true only when the bubble was just drawn
     * showing 0, which suppresses a repeat vibration.
     */
    public boolean atZero = true;
    public int width;

    public ProgressSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        bitmapHalfWidth = DensityUtils.dpToPx(45) / 2f;

        new Handler();

        // Each attribute read below falls back to the given default, and the TypedArray is
        // recycled once all reads are done.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.PROGRESS_SEEK_BAR, defStyleAttr, 0);

        bitmapOffsetY = DensityUtils.dpToPx(10.2f);
        textOffsetY = DensityUtils.dpToPx(1.2f);
        barHalfHeight = DensityUtils.dpToPx(1.5f);
        min = ta.getInt(13, 0);
        max = ta.getInt(11, 100);
        startColor = ta.getColor(17, DEFAULT_TRACK_COLOR);
        endColor = ta.getColor(10, Color.WHITE);
        showBubble = ta.getBoolean(8, true);
        showStartDot = ta.getBoolean(9, true);
        dotRadius = (int) ta.getDimension(12, DensityUtils.dpToPx(3));
        thumbRadius = (int) ta.getDimension(1, DensityUtils.dpToPx(9));
        strokeWidth = (int) ta.getDimension(0, DensityUtils.dpToPx(4));
        bitmapHalfHeight = (int) (ta.getDimension(4, DensityUtils.dpToPx(24)) / 2);
        barRadius = (int) ta.getDimension(3, DensityUtils.dpToPx(18));
        progressColor = ta.getColor(14, Color.WHITE);
        thumbColor = ta.getColor(20, Color.WHITE);
        addTextPlus = ta.getBoolean(18, true);
        fontName = ta.getString(19);

        // Minimum sizes are enforced in onMeasure, including for wrap_content.
        minHeight = (int) DensityUtils.dpToPx(showBubble ? 74 : 35);
        minWidth = (int) DensityUtils.dpToPx(128);
        textSize = (int) DensityUtils.dpToPx(13);

        ta.recycle();

        try {
            vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        } catch (Exception e) {
        }
        if (thumbBitmap == null) {
            // Decoded through the application context's resources, then scaled to fit within
            // 48x52dp.
            thumbBitmap = BitmapFactory.decodeResource(AppContextHolder.get().getResources(), 2131232436);
        }
        thumbBitmap = scaleBitmap(thumbBitmap, (int) DensityUtils.dpToPx(48), (int) DensityUtils.dpToPx(52));

        setLayerType(LAYER_TYPE_HARDWARE, null);

        progress = 0;
        // Progress starts at 0 even when min is above 0. It is only clamped later, by touch or
        // setProgress.
        range = max - min;

        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(thumbColor);

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(Color.parseColor("#D8D8D8"));

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStrokeWidth(strokeWidth);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#484B50"));
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The font is resolved by resource name in this package, so a missing attribute falls back
        // to the default name.
        if (TextUtils.isEmpty(fontName)) {
            fontName = "red_hat_bold";
        }
        textPaint.setTypeface(FontLoader.load(getResources().getIdentifier(fontName, "font", getContext().getPackageName()), AppContextHolder.get()));

        srcRect = new Rect();
        dstRect = new Rect();
        progressRect = new RectF();
        activeRect = new RectF();

        AppContextHolder.get();
        smallThumbRadius = (int) DensityUtils.dpToPx(3);

        // Every gradient here spans the unit interval along x. onMeasure maps it onto the track
        // with a local matrix.
        progressGradient = new LinearGradient(0, 0, 1, 0, startColor, endColor, Shader.TileMode.CLAMP);

        int[] whiteColor = new int[]{Color.parseColor("#66ffffff"), Color.parseColor("#66ffffff"),};
        int[] blueColor = new int[]{Color.parseColor("#5A4EDE"), Color.parseColor("#FBF65A"),};
        int[] greenColor = new int[]{Color.parseColor("#71D450"), Color.parseColor("#DE6DB9"),};
        whiteGradient = new LinearGradient(0, 0, 1, 0, whiteColor, null, Shader.TileMode.CLAMP);
        blueGradient = new LinearGradient(0, 0, 1, 0, blueColor, null, Shader.TileMode.CLAMP);
        greenGradient = new LinearGradient(0, 0, 1, 0, greenColor, null, Shader.TileMode.CLAMP);
    }

    /**
     * Maps the unit x interval onto the track. Scaling happens first and the translation is
     * applied after, so the offset is not scaled. Example: startX 45 and trackWidth 300 put x=0 at
     * 45 and x=1 at 345.
     */
    private Matrix trackMatrix() {
        Matrix matrix = new Matrix();
        matrix.setScale(trackWidth, 1);
        matrix.postTranslate(startX, 0);
        return matrix;
    }

    /**
     * Scales uniformly by the smaller ratio so the result fits both bounds. Example: a 96x208
     * bitmap with bounds 144x156 gives ratios 0.75 and 1.5; 0.75 is chosen, producing 72x156. On
     * any exception or OutOfMemoryError the unscaled bitmap is returned.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap == null) {
            return null;
        }

        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // 计算缩放比例
            float scale = Math.min((float) maxHeight / height, (float) maxWidth / width);
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        } catch (OutOfMemoryError | Exception e) {
            return bitmap;
        }
    }

    /**
     * Fades the bubble bitmap and its text together, mapping 0..1 to paint alpha 0..255.
     */
    private void setBubbleAlpha(float alpha) {
        bubblePaint.setAlpha((int) (alpha * 255));

        textPaint.setAlpha((int) (alpha * 255));
        invalidate();
    }

    /**
     * 设置渐变色
     *
     * @param startColor  开始颜色
     * @param centerColor 中间颜色
     * @param endColor    结束颜色
     */
    public final void setThumbGradient(int startColor, int centerColor, int endColor) {
        // Replaces the track gradient with a three-stop gradient; gradientStyle must be outside
        // 0..2 for it to show.
        this.startColor = startColor;
        this.endColor = endColor;
        customProgressBg = null;
        // Spans the unit interval and is mapped onto the track by the local matrix, which
        // onMeasure refreshes. It also clears customProgressBg so the gradient is drawn instead.
        progressGradient = new LinearGradient(0, 0, 1, 0, new int[]{this.startColor, centerColor, this.endColor}, null, Shader.TileMode.CLAMP);
        // Applied immediately so the change takes effect without a new measure pass; onMeasure
        // resets it whenever the geometry changes.
        progressGradient.setLocalMatrix(trackMatrix());
    }

    /**
     * Does not clamp the current progress or invalidate; callers should follow with setProgress.
     * Also hides the dot above the track midpoint.
     */
    public final void setRange(int min, int max) {
        this.min = min;
        this.max = max;
        showStartDot = false;
        range = max - min;
    }

    /**
     * Converts a touch x into progress by linear interpolation over the track. Example: startX 45,
     * trackWidth 300, min -100, max 100 (range 200), x 120 gives 75/300*200-100 = -50. In RTL the
     * distance is measured back from endX.
     */
    public final void updateProgressFromX(int x) {
        int newProgress;

        if (LanguageUtils.isRtl(getContext())) {
            newProgress = Math.round((endX - x) * 1.0f / trackWidth * range + min);
        } else {
            newProgress = Math.round((x - startX) * 1.0f / trackWidth * range + min);
        }

        // Positions left of the track or past its end clamp to min or max.
        if (LanguageUtils.isRtl(getContext())) {
            if (newProgress < min) {
                newProgress = min;
            } else if (newProgress > max) {
                newProgress = max;
            }
        } else {
            if (newProgress < min) {
                newProgress = min;
            } else if (newProgress > max) {
                newProgress = max;
            }
        }

        if (newProgress != 0) {
            canVibrate = true;
        }

        // An unchanged value returns early, so neither the listener nor the vibrator fires again.
        if (newProgress == progress) {
            return;
        }

        // Without a listener, touches never change progress; only setProgress does.
        if (listener == null) {
            return;
        }

        this.progress = newProgress;

        // Vibrates on arriving at zero, unless the last draw already showed the bubble at 0. API
        // 26+ uses a vibration effect; older versions use a 50 ms duration.
        if (newProgress == 0 && canVibrate) {
            if (!atZero) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    VibratorCompat.vibrate(vibrator, VibrationEffectCompat.createDefaultVibration());
                } else {
                    vibrator.vibrate(50);
                }
            }
            canVibrate = false;
        }

        listener.onProgressChanged(this, progress);
    }

    public void setNeedShowDot(boolean showDot) {
        this.showDot = showDot;
    }

    public void setLeftAndRight(boolean leftAndRight) {
        this.leftAndRight = leftAndRight;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Inverse of updateProgressFromX. Example: min -100, range 200, trackWidth 300, startX 45
        // and progress 50 give 150/200*300+45 = 270. The zero position is 100/200*300+45 = 195.
        int progressX = Math.round((progress - min) * 1.0f / range * trackWidth + startX);
        int zero = Math.round((0 - min) * 1.0f / range * trackWidth + startX);

        if (LanguageUtils.isRtl(getContext())) {
            // Mirrors both positions so that progress grows leftward from endX.
            progressX = endX - Math.round((progress - min) * 1.0f / range * trackWidth);
            zero = endX - Math.round((0 - min) * 1.0f / range * trackWidth);

            // With min 0 the active segment runs from the track origin to the thumb. Otherwise it
            // runs from the zero position to the thumb. The branches order the coordinates so left
            // never exceeds right.
            if (min == 0) {
                if (endX < progressX) {
                    activeRect.set(endX, centerY - barHalfHeight, progressX, centerY + barHalfHeight);
                } else {
                    activeRect.set(progressX, centerY - barHalfHeight, endX, centerY + barHalfHeight);
                }
            } else {
                if (progress > 0) {
                    activeRect.set(progressX, centerY - barHalfHeight, zero, centerY + barHalfHeight);
                } else {
                    activeRect.set(zero, centerY - barHalfHeight, progressX, centerY + barHalfHeight);
                }
            }
        } else {
            // In left-to-right layouts with min 0, the segment spans from startX to the thumb.
            if (min == 0) {
                activeRect.set(startX, centerY - barHalfHeight, progressX, centerY + barHalfHeight);
            } else {
                if (progress > 0) {
                    if (progressX > zero) {
                        activeRect.set(zero, centerY - barHalfHeight, progressX, centerY + barHalfHeight);
                    } else {
                        activeRect.set(progressX, centerY - barHalfHeight, zero, centerY + barHalfHeight);
                    }
                } else {
                    if (progressX < zero) {
                        activeRect.set(progressX, centerY - barHalfHeight, zero, centerY + barHalfHeight);
                    } else {
                        activeRect.set(zero, centerY - barHalfHeight, progressX, centerY + barHalfHeight);
                    }
                }
            }
        }

        // A custom bitmap replaces the gradient track only while it is set and not recycled.
        if (customProgressBg == null || customProgressBg.isRecycled()) {
            if (showStartDot) {
                // A small dot sits above the track's midpoint, clear of the stroke.
                canvas.drawCircle(startX + trackWidth / 2f, centerY - strokeWidth - dotRadius, dotRadius, trackPaint);
            }
            if (LanguageUtils.isRtl(getContext())) {
                progressRect.set(startX, centerY - barHalfHeight, endX, centerY + barHalfHeight);
            } else {
                progressRect.set(startX, centerY - barHalfHeight, endX, centerY + barHalfHeight);
            }

            if (gradientStyle == 0) {
                progressPaint.setShader(whiteGradient);
            } else if (gradientStyle == 1) {
                progressPaint.setShader(blueGradient);
            } else if (gradientStyle == 2) {
                progressPaint.setShader(greenGradient);
            } else {
                progressPaint.setShader(progressGradient);
            }

            canvas.drawRoundRect(progressRect, barRadius, barRadius, progressPaint);
        } else {
            srcRect.set(0, 0, customProgressBg.getWidth(), customProgressBg.getHeight());
            // The bitmap is stretched to strokeWidth in height around centerY and extends
            // strokeWidth/2 past each track end.
            dstRect.set((startX - strokeWidth / 2), (centerY - strokeWidth / 2), endX + strokeWidth / 2, centerY + strokeWidth / 2);

            canvas.drawBitmap(customProgressBg, srcRect, dstRect, bitmapPaint);
        }

        // The active segment is painted over the track only when leftAndRight is on; otherwise
        // just the track and thumb show.
        if (leftAndRight) {
            activeRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            activeRectPaint.setColor(progressColor);
            canvas.drawRoundRect(activeRect, barRadius, barRadius, activeRectPaint);
        }

        String value = "";
        // The bubble and its text appear only while a drag is in progress and bubbles are enabled.
        if (showBubble && dragging) {
            canvas.drawBitmap(thumbBitmap, (float) progressX - bitmapHalfWidth, (float) bitmapCenterY - bitmapHalfHeight - bitmapOffsetY, bubblePaint);

            float fontBottom = textPaint.descent();
            float fontTop = textPaint.ascent();
            // Ascent is negative, so this is the offset from the baseline to the text's vertical
            // middle. Subtracting it centers the text on bitmapCenterY.
            float baseLine = (fontBottom + fontTop) / 2;

            // Positive values get a leading plus sign when addTextPlus is on, e.g. "+25";
            // negatives keep their own minus.
            if (progress > 0 && addTextPlus) {
                value = "+" + progress;
            } else {
                value = String.valueOf(progress);
            }

            if (progress == 0) {
                value = "0";
            }

            canvas.drawText(value, progressX, bitmapCenterY - baseLine - textOffsetY, textPaint);
        }

        // value stays empty when no bubble is drawn, so atZero is false whenever the bubble is
        // hidden.
        atZero = value.equals("0");

        // For a -100 minimum, a small dot marks the zero position, optionally in smallThumbColor.
        // The paint is then reset so the main thumb keeps thumbColor.
        if (min == -100) {
            if (showSmallThumbColorWhite) {
                thumbPaint.setColor(smallThumbColor);
            } else {
                thumbPaint.setColor(thumbColor);
            }

            canvas.drawCircle(zero, centerY, smallThumbRadius, thumbPaint);
            thumbPaint.setColor(thumbColor);
        } else {
            // Otherwise the small dot marks the track origin: its left end, or its right end in
            // RTL.
            if (showDot) {
                if (LanguageUtils.isRtl(getContext())) {
                    canvas.drawCircle(endX, centerY, smallThumbRadius, thumbPaint);
                } else {
                    canvas.drawCircle(startX, centerY, smallThumbRadius, thumbPaint);
                }
            }
        }

        // The thumb is drawn last so it sits on top of the track, segment and small dots.
        canvas.drawCircle(progressX, centerY, thumbRadius, thumbPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        height = MeasureSpec.getSize(heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);

        // wrap_content (AT_MOST) always takes the minimum size; an exact size smaller than the
        // minimum is enlarged.
        if (height < minHeight || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = minHeight;
        }
        if (width < minWidth || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            width = minWidth;
        }

        setMeasuredDimension(width, height);

        startX = (int) DensityUtils.dpToPx(15);
        endX = (int) (width - DensityUtils.dpToPx(18));
        // The bubble centers on the top quarter and the track on the three-quarter line. Example:
        // height 296px gives bitmapCenterY 74 and centerY 222.
        bitmapCenterY = height / 4;
        centerY = height / 4 * 3;
        trackWidth = endX - startX;
        // One matrix is shared by every gradient, so each preset style lines up with the current
        // track.
        Matrix matrix = trackMatrix();
        progressGradient.setLocalMatrix(matrix);
        whiteGradient.setLocalMatrix(matrix);
        blueGradient.setLocalMatrix(matrix);
        greenGradient.setLocalMatrix(matrix);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Disabled views ignore the slider logic and fall back to default View handling.
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }

        int x = (int) event.getX();
        event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The start callback receives the value before this touch is applied.
                if (listener != null) {
                    listener.onStartTrackingTouch(progress);
                }
                updateProgressFromX(x);
                dragging = true;
                // Makes the bubble fully opaque for the new drag.
                setBubbleAlpha(1f);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                updateProgressFromX(x);
                dragging = true;
                invalidate();
                return true;
            // The stop callback gets the final progress. CANCEL below only ends the drag, with no
            // stop callback.
            case MotionEvent.ACTION_UP:
                dragging = false;
                invalidate();
                if (listener != null) {
                    listener.onStopTrackingTouch(progress);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                invalidate();
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setOnSeekBarChangeListener(ProgressListener listener) {
        this.listener = listener;
    }

    public void setAddTextPlus(boolean addTextPlus) {
        this.addTextPlus = addTextPlus;
    }

    public void setProgressColor(int progressPaintColor) {
        this.progressColor = progressPaintColor;
    }

    /**
     * Setting the colour also turns on its use for the zero-marker dot.
     */
    public void setSmallThumbColor(int smallThumbColor) {
        this.smallThumbColor = smallThumbColor;
        showSmallThumbColorWhite = true;
    }

    public void setShowSmallThumbColorWhite(boolean showSmallThumbColorWhite) {
        this.showSmallThumbColorWhite = showSmallThumbColorWhite;
    }

    public void setGradientStyle(int gradientStyle) {
        this.gradientStyle = gradientStyle;
        invalidate();
    }

    /**
     * Clamps to [min, max] without notifying the listener. postInvalidate lets this be called off
     * the UI thread.
     */
    public void setProgress(int progress) {
        if (progress < min) {
            this.progress = min;
        } else if (progress > max) {
            this.progress = max;
        } else {
            this.progress = progress;
        }
        postInvalidate();
    }

    /**
     * Takes effect on the next draw; setThumbGradient clears it again.
     */
    public void setCustomProgressBg(Bitmap customProgressBg) {
        this.customProgressBg = customProgressBg;
    }

    public void setThumbColor(int thumbColor) {
        this.thumbColor = thumbColor;
        thumbPaint.setColor(thumbColor);
    }

    /**
     * Touch delivers onStartTrackingTouch, then onProgressChanged for each value change, then
     * onStopTrackingTouch on release.
     */
    public interface ProgressListener {
        void onStartTrackingTouch(int progress);

        void onProgressChanged(ProgressSeekBar seekBar, int progress);

        void onStopTrackingTouch(int progress);
    }


}
