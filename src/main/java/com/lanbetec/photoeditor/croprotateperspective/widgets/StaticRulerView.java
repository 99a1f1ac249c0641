/*
 * Draws a fixed horizontal ruler of 91 ticks, labelled -45 to 45 in steps of five. The constructor
 * reads colours, label size and label visibility from styled attributes and builds one paint per
 * tick kind. onMeasure widens the view past its given width by the full span of the ticks and sets
 * offsetX, which onDraw adds to every tick position. The label font can be swapped later through
 * setTypeface, which triggers a redraw.
 */
package com.lanbetec.photoeditor.croprotateperspective.widgets;

import app.player.PlayerBundleHelper;
import app.display.DimenUtil;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import com.lanbetec.photoeditor.croprotateperspective.CropAttrs;

public class StaticRulerView extends View {

    public boolean showLabels;

    public final float tickSpacing;
    public final int smallTickLength;
    public final int largeTickLength;

    /**
     * Number of intervals on the ruler; tick maxScale/2 is the centre, drawn with midTickPaint and
     * labelled 0.
     */
    public final int maxScale;

    public final Paint smallTickPaint;
    public final Paint largeTickPaint;
    public final TextPaint textPaint;
    private final Paint midTickPaint;

    /**
     * Left margin before tick 0, set in onMeasure to half the base width so that tick 0 starts at
     * the middle of that width.
     */
    public int offsetX;

    public StaticRulerView(Context context, AttributeSet attrs) {
        super(context, attrs, -1);

        maxScale = 90;
        smallTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        largeTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        midTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        offsetX = 0;

        // Attributes are read by position in CropAttrs.rotateAttrIds, so the indices here must
        // follow that array's order; every colour falls back to white.
        TypedArray array = context.obtainStyledAttributes(attrs, CropAttrs.rotateAttrIds);
        //范围
        array.getBoolean(2, false);
        //显示标签
        this.showLabels = array.getBoolean(1, true);
        //字号
        float textSize = array.getDimension(5, (int) PlayerBundleHelper.dipToPixels(context, 2, 10));
        //字体颜色
        int textColor = array.getColor(3, Color.parseColor("#ffffff"));
        //中线颜色
        int midTickColor = array.getColor(0, Color.parseColor("#ffffff"));
        //其他刻度
        int largeTickColor = array.getColor(4, Color.parseColor("#ffffff"));
        array.recycle();
        //每个刻度间距
        tickSpacing = DimenUtil.toPixels(getContext(), 13.0F);
        smallTickLength = DimenUtil.toPixels(getContext(), 8.0F);
        largeTickLength = DimenUtil.toPixels(getContext(), 10.0F);

        Scroller scroller = new Scroller(context);
        Rect cropRect = new Rect();

        //刻度线粗
        int smallTickWidth = DimenUtil.toPixels(context, 1.0F);
        //大刻度粗
        int largeTickWidth = DimenUtil.toPixels(context, 1.0F);
        //中线粗
        int midTickW = DimenUtil.toPixels(context, 2.0F);

        // 初始化画笔
        //小刻度线
        int tickColor = Color.parseColor("#484B50");
        smallTickPaint.setColor(tickColor);
        smallTickPaint.setAntiAlias(true);
        smallTickPaint.setDither(true);
        smallTickPaint.setStrokeWidth(smallTickWidth);
        smallTickPaint.setStyle(Paint.Style.STROKE);

        //大刻度线
        largeTickPaint.setColor(largeTickColor);
        largeTickPaint.setAntiAlias(true);
        largeTickPaint.setDither(true);
        largeTickPaint.setStrokeWidth(largeTickWidth);
        largeTickPaint.setStyle(Paint.Style.STROKE);

        //中间刻度线
        midTickPaint.setColor(midTickColor);
        midTickPaint.setAntiAlias(true);
        midTickPaint.setDither(true);
        midTickPaint.setStrokeWidth(midTickW);
        midTickPaint.setStyle(Paint.Style.STROKE);

        //刻度数字
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
    }

    @Override
    public final void onDraw(Canvas canvas) {

        //绘制水平刻度线
        for (int i = 0; i <= maxScale; i++) {
            float x = i * tickSpacing + offsetX;

            // Every fifth tick is long and may carry a label; all the others are short and
            // unlabelled.
            if (i % 5 == 0) {
                // 绘制较长的线条
                canvas.drawLine(x, 0, x, largeTickLength, i == maxScale / 2 ? midTickPaint : largeTickPaint);

                // 绘制数字
                if (showLabels) {
                    // Labels are shifted so that the centre reads 0: tick 0 shows -45 and tick 90
                    // shows 45.
                    String text = String.valueOf(i - maxScale / 2);
                    float textWidth = textPaint.measureText(text);
                    // Subtracting half the text width centres the label on its tick, and the
                    // baseline sits on the bottom edge of the view.
                    canvas.drawText(text, x - (textWidth / 2), getHeight(), textPaint);
                }
            } else {
                // 绘制较短的线条
                canvas.drawLine(x, 0, x, smallTickLength, smallTickPaint);
            }
        }

        super.onDraw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width and height are taken from the spec sizes, whatever the spec mode.
        int viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (viewWidth == 0) {
            // A zero width falls back to the parent's measured width, so the parent must be a View
            // for this cast to succeed.
            viewWidth = ((View) getParent()).getMeasuredWidth();
        }
        offsetX = viewWidth / 2;
        // Adds the span of all ticks to the base width: a base of 1000 and tickSpacing 39 give
        // 1000 + 90*39 = 4510, leaving 500 of margin on each side of the ticks.
        setMeasuredDimension(viewWidth + (int) (maxScale * tickSpacing), MeasureSpec.getSize(heightMeasureSpec));
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        // Redraws so that the labels pick up the new font.
        invalidate();
    }
}
