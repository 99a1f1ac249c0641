/*
 * Draws a horizontal seek bar with a gradient track (or a caller-supplied bitmap), a thumb circle
 * and a number, and turns touch drags into an integer progress clamped to [minValue, maxValue].
 * The constructor reads the styled attributes and builds the paints. onMeasure then fixes the
 * track geometry (startX, endX, trackLength, centerY) and rebuilds the gradient across it, so
 * drawing and touch handling depend on measurement having run. onTouchEvent passes x positions to
 * updateProgressFromX, which maps x to a value, may snap values near zero to zero with a
 * vibration, and reports to the ProgressListener. Right-to-left layouts measure positions from
 * endX instead of startX.
 */
package lib.editor.widget;

import app.story2.VibrationEffectCompat;
import app.story2.VibratorCompat;

import appcontext.AppContextHolder;

import fonts.FontLoader;

import styleable.SeekBarAttrs;

import utils.DensityUtils;

import android.content.Context;
import android.content.res.Resources;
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

public class GradientSeekBar extends View {
    /**
     * Vertical position for the bubble icon and bubble text: a quarter of the measured height, set
     * in onMeasure.
     */
    int bubbleY;

    /**
     * Vertical center of the track, three quarters of the measured height; drawing and the touch
     * hit-test both use it.
     */
    public int centerY;

    /**
     * Color of the fixed dot at the track midpoint drawn when showThumb is set; defaults to white
     * and is changed by setCenterColor.
     */
    int centerColor;
    /**
     * Recomputed at the end of every onDraw; while true, updateProgressFromX skips the vibration
     * when it snaps to zero.
     */
    private boolean atDefault = true;
    /**
     * 进度值
     */
    private int progress;
    /**
     * gradient进度条范围
     */
    public int progressRange;

    /**
     * 进度条更新监听器
     */
    private ProgressListener progressListener;
    /**
     * 滑块画笔
     */
    private final Paint thumbPaint;
    /**
     * 中心圆点半径
     */
    private final int thumbRadius;
    /**
     * 是否touch中
     */
    private boolean touching;
    /**
     * 轨道画笔
     */
    private final Paint trackPaint;
    /**
     * 进度画笔
     */
    private final Paint progressPaint;
    /**
     * 图层画笔
     */
    private final Paint bitmapPaint;
    /**
     * 图标画笔
     */
    private final Paint bubblePaint;
    /**
     * Text画笔
     */
    private final Paint textPaint;
    /**
     * 是否显示气泡
     */
    private final boolean showBubble;

    /**
     * True makes the track span the full width and shows the value above the thumb while dragging.
     * False shortens the track by 53dp and draws the value beside it.
     */
    private boolean fromCenter = false;
    /**
     * 显示 +
     */
    private final boolean showSign;
    /**
     * 是否显示中心圆点
     */
    private boolean showThumb = true;
    /**
     * 进度条渐变
     */
    public LinearGradient gradient;
    /**
     * 进度条最大值
     */
    public int maxValue;
    /**
     * 进度条最小值
     */
    public int minValue;
    /**
     * 进度条颜色
     */
    public int startColor;
    /**
     * 文本颜色
     */
    private final int textColor;
    /**
     * 进度条颜色
     */
    public int endColor;
    /**
     * viewWidth
     */
    private int measuredWidth;
    /**
     * ViewHeight
     */
    private int measuredHeight;
    /**
     * progress区域的x开始坐标
     */
    public int startX;
    /**
     * progress区域的x结束坐标
     */
    public int endX;
    /**
     * 文本的x坐标
     */
    private int textX;
    /**
     * progress区域的长度
     */
    private int trackLength;
    /**
     * 缩放的Bitmap
     */
    private Bitmap thumbBitmap;
    /**
     * Paint封装区域
     */

    private final Rect srcRect;

    /**
     * Canvas area for the custom background bitmap: the track span widened by half a track height
     * on each side, and one track height tall.
     */
    private final Rect dstRect;

    /**
     * 64dp floor that onMeasure applies to the measured height.
     */
    private final int minWidth;

    /**
     * 128dp floor that onMeasure applies to the measured width.
     */
    private final int minHeight;
    /**
     * 文本字号
     */
    private final int textOffset;


    /**
     * 6.2dp lift applied to the bubble bitmap; three quarters of it also lifts the bubble text.
     */
    private final float bubbleIconOffset;
    /**
     * Pixel x of the current progress, recomputed on every onDraw; the thumb circle and bubble are
     * centered on it.
     */
    private float thumbX;

    /**
     * Pixel x where value 0 falls on the track, recomputed on every onDraw. The highlight runs
     * between it and thumbX when minValue is neither 0 nor 1.
     */
    private float thumbEndX;
    /**
     * TouchSlop
     */
    private final int touchSlop;
    /**
     * 轨道高度
     */
    private final int trackHeight;

    /**
     * Fixed 1.5dp half-height for the drawn track and highlight rects. The trackHeight attribute
     * only sets the stroke width and the custom bitmap height.
     */
    private final float halfTrackHeight;

    /**
     * 53dp removed from the track end when fromCenter is false: from the right in LTR and from the
     * left in RTL.
     */
    private final float rightInset;
    /**
     * 底部气泡偏移
     */
    private final int bubbleOffset;
    /**
     * 气泡半宽
     */
    private final float bubbleHalfWidth;
    /**
     * Cornor拟合度
     */
    private final int cornerRadius;
    /**
     * 气泡颜色
     */
    private final int bubbleBgColor;
    /**
     * 水平方向文本偏移
     */
    private final float textOffsetValue;
    /**
     * 进度条范围(开始X，顶部Y，结束X，底部Y)
     */
    private final RectF progressRect;
    /**
     * Rectangle that onDraw fills with the gradient track on each frame; getRectBubbleLeft and
     * setmRectBubbleLeft expose and replace this object.
     */
    private RectF bubbleRect;

    /**
     * The gradient built at the end of this constructor uses startX, endX and centerY while they
     * are still 0, so onMeasure replaces it once the sizes are known.
     */
    public GradientSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        getContext();
        // Half of the 42dp width the thumb bitmap is scaled to, used to center the bubble icon on
        // thumbX.
        this.bubbleHalfWidth = DensityUtils.dp(42) / 2f;
        this.centerColor = Color.WHITE;
        this.progressRect = new RectF();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, SeekBarAttrs.GRADIENT_SEEK_BAR, 0, 0);
        minValue = typedArray.getInt(13, 0);
        maxValue = typedArray.getInt(11, 100);
        startColor = typedArray.getColor(17, Color.WHITE);
        textColor = typedArray.getColor(5, Color.WHITE);
        endColor = typedArray.getColor(10, Color.WHITE);
        showBubble = typedArray.getBoolean(8, true);
        fromCenter = typedArray.getBoolean(16, false);
        showSign = typedArray.getBoolean(15, true);
        showThumb = typedArray.getBoolean(9, true);
        thumbRadius = (int) typedArray.getDimension(12, DensityUtils.dp(3));
        touchSlop = (int) typedArray.getDimension(1, DensityUtils.dp(9));
        trackHeight = (int) typedArray.getDimension(0, DensityUtils.dp(4));
        // Only half of the attribute is kept: the 24dp default becomes a 12dp offset.
        bubbleOffset = (int) (typedArray.getDimension(4, DensityUtils.dp(24)) / 2f);
        float bubbleHeight = typedArray.getDimension(7, DensityUtils.dp(34));
        cornerRadius = (int) typedArray.getDimension(3, DensityUtils.dp(18));
        bubbleBgColor = typedArray.getColor(2, Color.
                parseColor("#A0000000"));
        float bubbleTextSize = typedArray.getDimension(6, DensityUtils.dp(16));
        float bubbleMargin = DensityUtils.dp(10);
        minWidth = (int) DensityUtils.dp(64);
        minHeight = (int) DensityUtils.dp(128);
        textOffset = (int) DensityUtils.dp(12);
        bubbleIconOffset = DensityUtils.dp(6.2f);
        float bubbleWidth = DensityUtils.dp(2.2f);
        halfTrackHeight = DensityUtils.dp(1.5f);
        textOffsetValue = DensityUtils.dp(22f);
        rightInset = DensityUtils.dp(53f);
        Context appCtx = AppContextHolder.get();
        float dpText = DensityUtils.dp(3);
        // Every attribute read comes before this recycle, because the TypedArray must not be used
        // after it.
        typedArray.recycle();
        try {
            // A failed lookup is swallowed, leaving vibrator null.
            vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        } catch (Exception ignored) {
        }
        if (thumbBitmap == null) {
            Resources res = AppContextHolder.get().getResources();
            thumbBitmap = BitmapFactory.decodeResource(res, 2131232436);
        }
        // Fits the bitmap inside 42x47dp while keeping its aspect ratio.
        thumbBitmap = scaleToSize(thumbBitmap, (int) DensityUtils.dp(42), (int) DensityUtils.dp(47));
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        progress = 0;
        // Cached span used by every value-to-pixel mapping. It is set only here, so later writes
        // to the public minValue or maxValue do not update it.
        progressRange = maxValue - minValue;
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setColor(Color.WHITE);
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(Color.parseColor("#D8D8D8"));
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStrokeWidth(trackHeight);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bubblePaint.setColor(bubbleBgColor);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        // The 12dp textOffset is used as the text size.
        textPaint.setTextSize(textOffset);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(FontLoader.load(
                2131296260,
                AppContextHolder.get()));
        srcRect = new Rect();
        dstRect = new Rect();
        new RectF();
        RectF bubbleRect = new RectF();
        this.bubbleRect = bubbleRect;
        LinearGradient linearGradient;
        linearGradient = new LinearGradient(startX, (float) centerY, endX, (float) centerY, startColor, endColor,
                Shader.TileMode.CLAMP);
        this.gradient = linearGradient;
    }

    public void setCenterColor(int centerColor) {
        this.centerColor = centerColor;
    }

    /**
     * Scales uniformly by the smaller of the two ratios so the result fits within width x height.
     * Example: a 100x200 source into 42x47 uses min(47/200, 42/100) = 0.235, giving about 24x47.
     * Any exception or OutOfMemoryError returns the original bitmap unscaled.
     */
    private Bitmap scaleToSize(Bitmap bitmap, int width, int height) {
        try {
            int origWidth = bitmap.getWidth();
            int origHeight = bitmap.getHeight();

            float scale = Math.min((float) height / origHeight, (float) width / origWidth);
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);

            return Bitmap.createBitmap(bitmap, 0, 0, origWidth, origHeight, matrix, true);
        } catch (OutOfMemoryError | Exception e) {
            return bitmap;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Linear map onto the track: x = startX + (progress - minValue) / progressRange *
        // trackLength. Example: range -100..100, trackLength 200, startX 40 and progress 50 give
        // 40 + 150/200*200 = 190, while value 0 lands at 140.
        this.thumbX = (float) Math.round((progress - minValue) * 1f / progressRange * trackLength + startX);
        this.thumbEndX = (float) Math.round((0 - minValue) * 1f / progressRange * trackLength + startX);
        RectF progressRect;
        float startY;
        float endY;
        float startXF;
        float endXF;
        if (LanguageUtils.isRtl(this.getContext())) {
            this.thumbX = (float) endX - (float) Math.round((progress - minValue) * 1f / progressRange * trackLength);
            this.thumbEndX = (float) endX - (float) Math.round((0 - minValue) * 1f / progressRange * trackLength);
        }
        // RTL mirrors both positions from endX: x = endX - (value - minValue) / progressRange *
        // trackLength.
        if (LanguageUtils.isRtl(this.getContext())) {
            this.thumbX = (float) endX - (float) Math.round((progress - minValue) * 1f / progressRange * trackLength);
            this.thumbEndX = (float) endX - (float) Math.round((0 - minValue) * 1f / progressRange * trackLength);
            // When minValue is neither 0 nor 1, the highlight spans from the value to zero.
            // Otherwise it runs from the track's starting edge to the thumb.
            if (minValue != 0 && minValue != 1) {
                if (progress > 0) {
                    progressRect = this.progressRect;
                    float xStart = this.thumbX;
                    endXF = this.thumbEndX;
                    startY = centerY - this.halfTrackHeight;
                    endY = centerY;
                    endY += halfTrackHeight;
                    progressRect.set(xStart, startY, endXF, endY);
                } else {
                    progressRect = this.progressRect;
                    float xStart = this.thumbEndX;
                    endXF = this.thumbX;
                    startY = centerY - this.halfTrackHeight;
                    endY = centerY;
                    endY += halfTrackHeight;
                    progressRect.set(xStart, startY, endXF, endY);
                }
            } else if ((float) endX < this.thumbX) {
                progressRect = this.progressRect;
                startXF = endX;
                endXF = this.thumbX;
                startY = centerY - this.halfTrackHeight;
                endY = centerY + this.halfTrackHeight;
                progressRect.set(startXF, startY, endXF, endY);
            } else {
                progressRect = this.progressRect;
                startXF = this.thumbX;
                endXF = endX;
                startY = centerY - this.halfTrackHeight;
                endY = centerY + this.halfTrackHeight;
                progressRect.set(startXF, startY, endXF, endY);
            }
        } else if (minValue != 0 && minValue != 1) {
            if (progress > 0) {
                if (thumbX > thumbEndX) {
                    progressRect = this.progressRect;
                    startXF = thumbEndX;
                    startY = centerY - this.halfTrackHeight;
                    endXF = thumbX;
                    endY = centerY + this.halfTrackHeight;
                    progressRect.set(startXF, startY, endXF, endY);
                } else {
                    progressRect = this.progressRect;
                    startXF = thumbX;
                    startY = centerY - this.halfTrackHeight;
                    endXF = thumbEndX;
                    endY = centerY + this.halfTrackHeight;
                    progressRect.set(startXF, startY, endXF, endY);
                }
            } else if (thumbX < thumbEndX) {
                progressRect = this.progressRect;
                startXF = thumbX;
                startY = centerY - this.halfTrackHeight;
                endXF = thumbEndX;
                endY = centerY + this.halfTrackHeight;
                progressRect.set(startXF, startY, endXF, endY);
            } else {
                progressRect = this.progressRect;
                startXF = thumbEndX;
                startY = centerY - this.halfTrackHeight;
                endXF = thumbX;
                endY = centerY + this.halfTrackHeight;
                progressRect.set(startXF, startY, endXF, endY);
            }
        } else {
            progressRect = this.progressRect;
            startXF = startX;
            startY = centerY - this.halfTrackHeight;
            endXF = thumbX;
            endY = centerY + this.halfTrackHeight;
            progressRect.set(startXF, startY, endXF, endY);
        }
        // A custom bitmap that is set and not recycled replaces the gradient track and the
        // midpoint dot entirely.
        if (customBg != null && !customBg.isRecycled()) {
            this.srcRect.set(0, 0, customBg.getWidth(), customBg.getHeight());
            this.dstRect.set(startX - trackHeight / 2, centerY - trackHeight / 2, endX + trackHeight / 2, centerY + trackHeight / 2);
            canvas.drawBitmap(customBg, srcRect, dstRect, bitmapPaint);
        } else {
            progressPaint.setShader(gradient);
            if (!LanguageUtils.isRtl(getContext())) {
                RectF rectF;
                if (this.fromCenter) {
                    rectF = this.bubbleRect;
                    rectF.set((float) startX, (float) centerY - this.halfTrackHeight, (float) endX, (float) centerY + this.halfTrackHeight);
                } else {
                    rectF = this.bubbleRect;
                    rectF.set((float) startX, (float) centerY - this.halfTrackHeight, (float) endX - this.rightInset, (float) centerY + this.halfTrackHeight);
                }
            } else {
                RectF rectF;
                if (this.fromCenter) {
                    rectF = this.bubbleRect;
                    rectF.set((float) startX, (float) centerY - this.halfTrackHeight, (float) endX, (float) centerY + this.halfTrackHeight);
                } else {
                    rectF = this.bubbleRect;
                    rectF.set((float) startX + this.rightInset, (float) centerY - this.halfTrackHeight, (float) endX, (float) centerY + this.halfTrackHeight);
                }
            }
            // The gradient track is a rounded rect using cornerRadius on both axes.
            canvas.drawRoundRect(bubbleRect, (float) cornerRadius, (float) cornerRadius, progressPaint);
            if (showThumb) {
                trackPaint.setColor(centerColor);
                if (LanguageUtils.isRtl(getContext())) {
                    // The dot marks the track's midpoint, measured from endX in RTL.
                    canvas.drawCircle((float) this.endX - (float) this.trackLength / 2f, this.centerY, (float) this.thumbRadius, this.trackPaint);
                } else {
                    canvas.drawCircle((float) this.startX + (float) this.trackLength / 2f, this.centerY, (float) this.thumbRadius, this.trackPaint);
                }
            }
        }
        // The white highlight over progressRect is drawn only after setLeftAndRight(true).
        if (leftAndRight) {
            highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            highlightPaint.setColor(Color.WHITE);
            canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, highlightPaint);
        }


        // The bubble icon and value appear only while a drag is active, and only in fromCenter
        // mode.
        if (showBubble && touching) {
            float rx = thumbX;
            if (fromCenter) {
                canvas.drawBitmap(thumbBitmap, (float) rx - bubbleHalfWidth, (float) bubbleY - (float) bubbleOffset - bubbleIconOffset, bubblePaint);
            }
            // Half of descent + ascent (a negative number), used to center the bubble text
            // vertically.
            float textBaseline = ((textPaint.descent() + textPaint.ascent()) / 2);
            // Negative values shift the bubble label 4px left.
            if (String.valueOf(progress).contains("-")) {
                labelX = (int) (rx - 4);
            } else {
                labelX = (int) rx;
            }
            if (fromCenter) {
                canvas.drawText(String.valueOf(progress), labelX, (float) bubbleY - textBaseline + (float) bubbleOffset - bubbleIconOffset * 3 / 4, textPaint);
            }
        }
        
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Baseline that centers the side label vertically on centerY.
        float textBaseline = (centerY - (fontMetrics.descent + fontMetrics.ascent) / 2);
        String progressText;
        // showSign adds "+" only to positive values; zero is shown as "0".
        if (showSign && progress > 0) {
            progressText = "+" +String.valueOf(progress);
        } else {
            progressText = String.valueOf(progress);
        }

        if (progress == 0) {
            progressText = "0";
        }


        // The side label is drawn only when fromCenter is false: 22dp past textX in LTR, and 22dp
        // in from startX in RTL.
        if (!fromCenter) {
            if (LanguageUtils.isRtl(getContext())) {
                canvas.drawText(progressText, startX + textOffsetValue, textBaseline, textPaint);
            } else {
                canvas.drawText(progressText, (float) textX + textOffsetValue, textBaseline, textPaint);
            }
        }
        // Set after drawing, so it reflects the frame just drawn and is read by the next
        // updateProgressFromX.
        if (progressText.equals("0") || progressText.equals(String.valueOf(minValue))) {
            atDefault = true;
        } else {
            atDefault = false;
        }
        // The thumb is a white circle at thumbX whose radius is touchSlop (9dp by default), not
        // thumbRadius.
        canvas.drawCircle(this.thumbX, centerY, touchSlop, this.thumbPaint);
    }


    private Vibrator vibrator;
    /**
     * Enables snapping to zero, with vibration, in updateProgressFromX.
     */
    public boolean verbose = true;

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    private Paint highlightPaint;
    private boolean leftAndRight = false;

    public void setLeftAndRight(boolean leftAndRight) {
        this.leftAndRight = leftAndRight;
    }

    /**
     * Each dimension uses its spec size, raised to its floor; AT_MOST specs always take the floor.
     * The track then gets 15dp side margins, with the bubble line at a quarter of the height and
     * the track at three quarters. Example: height 100 gives bubbleY 25 and centerY 25*3 = 75,
     * since the division is done on integers first.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        this.measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (this.measuredHeight < this.minWidth || MeasureSpec.getMode
                (heightMeasureSpec) == MeasureSpec.AT_MOST) {
            this.measuredHeight = this.minWidth;
        }
        if (this.measuredWidth < this.minHeight || MeasureSpec.getMode
                (widthMeasureSpec) == MeasureSpec.AT_MOST) {
            this.measuredWidth = this.minHeight;
        }

        this.setMeasuredDimension(this.measuredWidth, this.measuredHeight);
        getContext();
        this.startX = (int) DensityUtils.dp(15);
        this.endX = measuredWidth - startX;
        bubbleY = measuredHeight / 4;
        centerY = measuredHeight / 4 * 3;
        // With fromCenter false, the track ends 53dp short of endX and textX sits 53dp in from the
        // right edge.
        if (fromCenter) {
            trackLength = endX - startX ;
            textX = measuredWidth;
        } else {
            trackLength = (int) (endX - startX - DensityUtils.dp(53));
            textX = (int) (measuredWidth - DensityUtils.dp(53));
        }
        // The gradient always spans startX..endX, even when the drawn track is shorter. After
        // setGradientColors it uses three stops, with the middle color at the center.
        if (gradientColors == null) {
            gradient = new LinearGradient((float) startX, (float) centerY, (float) endX, (float) centerY,
                    startColor, endColor, Shader.TileMode.CLAMP);
        } else {
            gradient = new LinearGradient((float) startX, (float) centerY, (float) endX, (float) centerY,
                    gradientColors, new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP);
        }
    }

    /**
     * A down inside the vertical band starts a drag, moves update progress only during a drag, up
     * ends it and calls onStopTrackingTouch, and cancel ends it without notifying. Returning false
     * from a down outside the band means the rest of that gesture is not delivered here.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The band runs from touchSlop above centerY to centerY + measuredHeight +
                // touchSlop. x is not checked, because updateProgressFromX clamps it.
                if (y > centerY - touchSlop && y < centerY + measuredHeight + touchSlop) {
                    updateProgressFromX(x);
                    touching = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touching) {
                    updateProgressFromX(x);
                    Log.e("dev_slide","mHandledTouch = true");
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touching) {
                    touching = false;
                    if (progressListener != null) {
                        progressListener.onStopTrackingTouch(this, progress);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // 取消时不通知监听器
                touching = false;
                break;
        }
        // Requests a redraw on every event, including ignored ones.
        invalidate();
        return touching;
    }

    /**
     * 通过x确定Progress值
     */
    private void updateProgressFromX(int x) {
        // Inverse of the onDraw mapping: value = (x - startX) / trackLength * progressRange +
        // minValue, rounded and clamped. Example: startX 40, trackLength 200 and range -100..100
        // turn x 190 into 150/200*200 - 100 = 50.
        int progress;
        if (LanguageUtils.isRtl(this.getContext())) {
            progress = Math.round((float) (endX - x) * 1f / trackLength * progressRange + minValue);
        } else {
            progress = Math.round((float) (x - startX) * 1f / trackLength * progressRange + minValue);
        }
        progress = progress < minValue ? minValue : (progress > maxValue ? maxValue : progress);

        // When the value is unchanged, or when no listener is set, nothing is stored or reported.
        if (progress == this.progress) {
            return;
        }
        if (progressListener == null) {
            return;
        }
        this.progress = progress;
        // When verbose, values within 2 of zero snap through setProgress(0), first vibrating
        // unless the last frame was at the default. Because setProgress clamps, a minValue above 0
        // makes the snap land on minValue. Example: a drag to 2 stores 0 and reports 0.
        if (Math.abs(progress) <= 2) {
            if (this.progress != 0 && verbose) {
                if (!atDefault)
                {
                    // API 26 and later use the compat effect; older devices get a 50 ms pulse.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        VibratorCompat.vibrate(vibrator, VibrationEffectCompat.createDefaultVibration());
                    } else {
                        vibrator.vibrate(50);
                    }
                }
                setProgress(0);
            }
        }
        progressListener.onProgressChanged(this, this.progress);
    }

    /**
     * 绑定PorgressListener
     */
    public void setOnSeekBarChangeListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    /**
     * 设置进度
     */
    public void setProgress(int progress) {
        // Clamps to [minValue, maxValue] without notifying the listener. postInvalidate lets this
        // be called off the UI thread.
        progress = progress < minValue ? minValue : (progress > maxValue ? maxValue : progress);
        this.progress = progress;
        postInvalidate();
    }


    /**
     * Optional bitmap stretched over the track area in place of the gradient; setGradientColors
     * clears it.
     */
    private Bitmap customBg;

    /**
     * Non-null after setGradientColors, which makes onMeasure rebuild a three-stop gradient
     * instead of the two-color one.
     */
    private int[] gradientColors;

    /**
     * x of the bubble label, recomputed on each frame during a drag.
     */
    private int labelX;

   

    /**
     * 进度条更新监听器
     */
    public interface ProgressListener {
        /**
         * Called on each value change during a drag, including snapped values.
         */
        void onProgressChanged(GradientSeekBar seekBar, int progress);

        /**
         * Called once when the finger lifts after a drag; never on cancel.
         */
        void onStopTrackingTouch(GradientSeekBar seekBar, int progress);
    }

    /**
     * 设置自定义进度条背景
     * @param bitmap 自定义bitmap
     */
    public void setCustomProgressBg(Bitmap bitmap) {
        // Takes effect on the next draw; no redraw is requested here.
        this.customBg = bitmap;
    }
    
    /**
     * 设置进度条渐变色
     */
    public void setGradientColors(int startColor, int centerColor, int endColor) {
        // The centerColor parameter only sets the gradient's middle stop; the field of the same
        // name, used for the midpoint dot, is unchanged. The gradient uses the current
        // startX..endX, onMeasure rebuilds it with these colors, and no redraw is requested.
        this.startColor = startColor;
        this.endColor = endColor;
        customBg = null;
        gradientColors = new int[]{this.startColor, centerColor, this.endColor};
        gradient = new LinearGradient((float) startX, (float) centerY, (float) endX, (float) centerY,
                gradientColors,
                new float[]{0, 0.5f, 1},
                Shader.TileMode.CLAMP);
    }

    /**
     * Returns the same rect that onDraw writes into, not a copy.
     */
    public RectF getRectBubbleLeft() {
        return bubbleRect;
    }

    /**
     * onDraw overwrites the given rect on every frame.
     */
    public void setmRectBubbleLeft(RectF mRectBubbleLeft) {
        this.bubbleRect = mRectBubbleLeft;
    }

}
