/*
 * Custom view that draws a round color swatch centered in its bounds. The filled circle uses the
 * outer radius when unselected and shrinks to the inner radius when selected, with a ring drawn
 * around it. An optional faint outer circle and an optional text label to the right come from
 * styled attributes. onMeasure takes the spec sizes and records the center that onDraw uses, while
 * setColor and setSelected change state and post a redraw.
 */
package com.bramerel.edit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import appcontext.AppContextHolder;

import utils.DensityUtils;

import fonts.FontLoader;

import np.NPFog;

import styleable.StyleableAttrs;

public class ColorRadioButton extends View {
    /**
     * -65536 is Color.RED (0xFFFF0000), which is also the fallback when the color attribute is
     * absent.
     */
    public int color = -65536;
    /**
     * Set only in onMeasure, so the center stays at 0,0 until the first measure pass.
     */
    public float centerX;
    public float centerY;
    public final Paint fillPaint;
    public final float innerRadius;
    public final Paint maskPaint;
    public boolean outerCircleEnabled = true;
    public final Paint outerCirclePaint;
    public final float outerRadius;
    /**
     * The view's own selection flag: isSelected and setSelected use it without calling super, so
     * View's built-in selected state is never changed.
     */
    public boolean selected;
    public final boolean showText;
    public final Paint strokePaint;
    public final float strokeWidth;
    public final String text;
    public final Paint textPaint;

    public ColorRadioButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // Index 0 is the color, 1 the inner radius, 2 the outer radius, 3 the stroke width, 4
        // show-text and 5 the label. The dimension fallbacks are 5, 10 and 2 dp.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableAttrs.COLOR_RADIO_BUTTON, 0, 0);
        this.innerRadius = obtainStyledAttributes.getDimension(1, DensityUtils.dp2px(context, 5.0f));
        this.strokeWidth = obtainStyledAttributes.getDimension(3, DensityUtils.dp2px(context, 2.0f));
        this.outerRadius = obtainStyledAttributes.getDimension(2, DensityUtils.dp2px(context, 10.0f));
        this.color = obtainStyledAttributes.getColor(0, -65536);
        this.showText = obtainStyledAttributes.getBoolean(4, false);
        // When show-text is true, a text attribute must be set, since onDraw measures the label's
        // length.
        this.text = obtainStyledAttributes.getString(5);
        obtainStyledAttributes.recycle();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the circle edges.
        this.fillPaint = new Paint(1);
        this.textPaint = new Paint(1);
        this.strokePaint = new Paint(1);
        this.outerCirclePaint = new Paint(1);
        this.maskPaint = new Paint(1);
        AppContextHolder holder = AppContextHolder.INSTANCE;
        this.textPaint.setTypeface(FontLoader.load(2131296260, AppContextHolder.getApplication()));
        this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Paint.Style style = Paint.Style.STROKE;
        this.strokePaint.setStyle(style);
        this.outerCirclePaint.setStyle(style);
        this.fillPaint.setColor(this.color);
        this.strokePaint.setColor(this.color);
        this.maskPaint.setColor(this.color);
        this.textPaint.setColor(getResources().getColor(NPFog.d(2125454572)));
        // The text size is 36 px and is not scaled by density.
        this.textPaint.setTextSize(36.0f);
    }

    public int getColor() {
        return this.color;
    }

    public int getSecondaryColor() {
        return 0;
    }

    @Override
    public final boolean isSelected() {
        return this.selected;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        this.strokePaint.setStrokeWidth(this.strokeWidth);
        if (this.outerCircleEnabled) {
            this.outerCirclePaint.setStrokeWidth(this.strokeWidth);
            // #1affffff is white at alpha 0x1a (26 of 255), which gives a faint ring behind the
            // swatch.
            this.outerCirclePaint.setColor(Color.parseColor("#1affffff"));
            canvas.drawCircle(this.centerX, this.centerY, this.outerRadius, this.outerCirclePaint);
        }
        // Selection shrinks the fill from the outer radius (10 dp by default) to the inner radius
        // (5 dp by default), leaving room for the ring drawn below.
        canvas.drawCircle(this.centerX, this.centerY, this.selected ? this.innerRadius : this.outerRadius, this.fillPaint);
        if (this.showText) {
            Rect rect = new Rect();
            Paint paint = this.textPaint;
            String str = this.text;
            paint.getTextBounds(str, 0, str.length(), rect);
            // The label starts two inner radii right of the center and is shifted down by half its
            // bounds height (integer division) so it sits about level with the circle.
            canvas.drawText(this.text, this.centerX + (this.innerRadius * 2.0f), this.centerY + ((float) (rect.height() / 2)), this.textPaint);
        }
        // Ring choice when selected: with a label, a ring in strokePaint's current color at the
        // outer edge. With no label and the outer circle on, a faint white ring inset a further 8
        // px. With neither, a ring in the swatch color at the outer edge. Subtracting half the
        // stroke width keeps each stroke inside the outer radius.
        if (this.selected) {
            if (!this.showText) {
                if (this.outerCircleEnabled) {
                    this.strokePaint.setColor(Color.parseColor("#1affffff"));
                    canvas.drawCircle(this.centerX, this.centerY, (this.outerRadius - (this.strokeWidth / 2.0f)) - 8.0f, this.strokePaint);
                } else {
                    this.strokePaint.setColor(this.color);
                    canvas.drawCircle(this.centerX, this.centerY, this.outerRadius - (this.strokeWidth / 2.0f), this.strokePaint);
                }
            } else {
                canvas.drawCircle(this.centerX, this.centerY, this.outerRadius - (this.strokeWidth / 2.0f), this.strokePaint);
            }
        }
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // Spec modes are ignored: the view takes whatever sizes the specs carry and centers itself
        // on them.
        int size = View.MeasureSpec.getSize(i);
        int size2 = View.MeasureSpec.getSize(i2);
        this.centerX = ((float) size) / 2.0f;
        this.centerY = ((float) size2) / 2.0f;
        setMeasuredDimension(size, size2);
    }

    public final void setColor(int i) {
        this.color = i;
        this.fillPaint.setColor(i);
        this.strokePaint.setColor(this.color);
        this.maskPaint.setColor(this.color);
        // Layer type 1 is LAYER_TYPE_SOFTWARE, so after any color change the view draws in
        // software.
        setLayerType(1, null);
        postInvalidate();
    }

    /**
     * Only stores the flag; the change shows on the next redraw, which this method does not
     * request.
     */
    public void setNeedOuterCircle(boolean z) {
        this.outerCircleEnabled = z;
    }

    @Override
    public void setSelected(boolean z) {
        this.selected = z;
        postInvalidate();
    }
}
