/*
 * Draws a row of circles that fill as PIN digits are entered and turn to an error color on
 * failure. The constructor reads sizes, colors, count and style from layout attributes and
 * precomputes a fixed measured size. setCurrentIndex turns a digit count into the index of the
 * last filled circle, flipping it when the result callback reports reversed order, and onDraw
 * fills the circles on one side of that index. showError recolors the paint until clearError or
 * reset restores it. Without an attribute set, every field stays zero or null.
 */
package android.ac.be.view.pincode;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import styleable.StyleableAttrs;

import pinlock.PinResultCallback;

import np.NPFog;

public class PinNumberIndicatorView extends View {

    public int circleBgColor;
    public int circleCount;
    public int circleRadius;
    public int circleSpace;
    /**
     * -1 marks no filled circle; in reversed order it holds the leftmost filled index instead of
     * the rightmost.
     */
    public int currentIndex;
    public boolean errorShown;
    public int errorColor;
    public int measuredHeight;
    public int measuredWidth;
    public int normalCircleType;
    public int normalColor;
    public Paint paint;
    public PinResultCallback resultCallback;
    public int strokeRadius;

    public PinNumberIndicatorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.currentIndex = -1;
        // Returning here leaves paint null and the counts zero, which is why showError and
        // clearError test paint first.
        if (attributeSet == null) {
            return;
        }

        // The first dimension serves as the default stroke width; the second is the default
        // spacing and, halved, the default circle radius.
        int radius = (int) getResources().getDimension(2131165760);
        int space = (int) getResources().getDimension(2131165761);
        TypedArray attrs = getContext().obtainStyledAttributes(attributeSet, StyleableAttrs.PinNumberIndicatorView);
        float strokeWidth = radius;
        try {
            strokeWidth = attrs.getDimension(7, strokeWidth);
            this.circleRadius = (int) attrs.getDimension(5, (float) (space / 2));
            this.circleSpace = (int) attrs.getDimension(6, (float) space);
            Resources resources = getResources();
            // One color resource id supplies the default for both the filled and the background
            // circles.
            int defaultColor = NPFog.d(2125453555);
            this.normalColor = attrs.getColor(4, resources.getColor(defaultColor));
            this.circleBgColor = attrs.getColor(0, getResources().getColor(defaultColor));
            this.errorColor = attrs.getColor(2, getResources().getColor(NPFog.d(2125453579)));
            // The defaults are four circles and type 1, which onDraw draws as outlined empty
            // circles.
            this.circleCount = attrs.getInt(1, 4);
            this.normalCircleType = attrs.getInt(3, 1);
        } finally {
            attrs.recycle();
        }

        // The half stroke width is rounded up, so a 3 px stroke gives strokeRadius 2 and a 4 px
        // paint stroke.
        this.strokeRadius = (int) Math.ceil((double) (strokeWidth / 2.0F));
        int circleCount = this.circleCount;
        // A count of zero or less leaves the measured size at 0, so onMeasure keeps the superclass
        // result.
        if (circleCount > 0) {
            int diameter = this.circleRadius * 2;
            // For example, 4 circles of radius 10, spacing 20 and strokeRadius 2 give 3*20 + 20*4
            // = 140, a width of 4 + (2 + 140) = 146 and a height of 8 + 20 = 28.
            int circlesWidth = (circleCount - 1) * this.circleSpace + diameter * circleCount;
            this.measuredWidth = this.strokeRadius * 2 + (circleCount / 2 + circlesWidth);
            this.measuredHeight = this.strokeRadius * 4 + diameter;
        }

        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStrokeWidth((float) (this.strokeRadius * 2));
        this.paint.setColor(this.normalColor);
    }

    public final void clearError() {
        this.errorShown = false;
        if (this.paint != null) {
            this.paint.setColor(this.normalColor);
        }
        // Passing -1 stores -2, or circleCount + 1 when reversed, and both values fill no circle
        // in onDraw.
        this.setCurrentIndex(-1);
    }

    /** Back to no digit entered and no error shown, as [clearError]. */
    public final void reset() {
        clearError();
    }

    public final void showError()
    {

        Paint paint = this.paint;
        if (paint != null) {
            // An error color of zero counts as unset, so showError then changes nothing and
            // requests no redraw.
            if (this.errorColor == 0) {
                return;
            }

            this.errorShown = true;
            paint.setColor(this.errorColor);
            this.invalidate();
    }
    }

    public int getCircleCount() {
        return this.circleCount;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PinResultCallback callback = this.resultCallback;
        boolean reversed = false;
        if (callback != null) {
            reversed = callback.isReversed();
        }

        int index;
        if (reversed) {
            // Fill from the right end when the callback asks for reversed order
            for (index = this.circleCount - 1; index >= 0; --index) {
                // The currentIndex >= 0 guard keeps a cleared state from filling circles; for
                // example, 1 digit of 4 stores index 3, so only the rightmost circle fills.
                if (index >= this.currentIndex && this.currentIndex >= 0) {
                    this.paint.setStyle(Paint.Style.FILL);
                    // The color is set on every pass because drawing a background circle switched
                    // it to circleBgColor.
                    this.paint.setColor(this.errorShown ? this.errorColor : this.normalColor);
                } else {
                    this.paint.setColor(this.circleBgColor);
                    if (this.normalCircleType == 1) {
                        this.paint.setStyle(Paint.Style.STROKE);
                    } else {
                        this.paint.setStyle(Paint.Style.FILL);
                    }
                }

                // The centre x is strokeRadius + index*space + radius*(2*index + 1); for index 1
                // with stroke radius 2, space 20 and radius 10 this is 2 + 20 + 30 = 52, and y is
                // 12.
                canvas.drawCircle((float) (this.strokeRadius + this.circleSpace * index + this.circleRadius * (index * 2 + 1)), (float) (this.strokeRadius + this.circleRadius), (float) this.circleRadius, this.paint);
            }
        } else {
            for (index = 0; index < this.circleCount; ++index) {
                // With 2 digits entered, currentIndex is 1, so circles 0 and 1 fill.
                if (index <= this.currentIndex) {
                    this.paint.setStyle(Paint.Style.FILL);
                    this.paint.setColor(this.errorShown ? this.errorColor : this.normalColor);
                } else {
                    this.paint.setColor(this.circleBgColor);
                    if (this.normalCircleType == 1) {
                        this.paint.setStyle(Paint.Style.STROKE);
                    } else {
                        this.paint.setStyle(Paint.Style.FILL);
                    }
                }

                canvas.drawCircle((float) (this.strokeRadius + this.circleSpace * index + this.circleRadius * (index * 2 + 1)), (float) (this.strokeRadius + this.circleRadius), (float) this.circleRadius, this.paint);
            }
        }
    }

    @Override
    public final void onMeasure(int w, int h)
    {
        super.onMeasure(w, h);
        // The precomputed size replaces whatever the superclass measured, regardless of the
        // parent's constraints.
        if (this.measuredWidth > 0) {
            this.setMeasuredDimension(this.measuredWidth, this.measuredHeight);
        }
    }

    /**
     * These setters only store the value; neither the precomputed size nor a redraw follows.
     */
    public void setCircleBgColor(int c) {
        this.circleBgColor = c;
    }

    public void setCircleCount(int c) {
        this.circleCount = c;
    }

    public void setCircleRadius(int r) {
        this.circleRadius = r;
    }

    public void setCircleSpace(int s) {
        this.circleSpace = s;
    }

    /**
     * Takes the number of digits entered and stores the zero-based index of the last filled
     * circle.
     */
    public void setCurrentIndex(int index) {
        this.currentIndex = index - 1;
        // Clamped to circleCount - 1, the last dot index, so any count beyond the row still
        // fills every dot.
        if (this.currentIndex > this.circleCount - 1) {
            this.currentIndex = this.circleCount - 1;
        }

        // For example, with 4 circles and 3 digits the index 2 flips to 4 - 1 - 2 = 1, so circles
        // 1 to 3 fill.
        if (this.resultCallback != null && this.resultCallback.isReversed()) {
            this.currentIndex = this.circleCount - 1 - this.currentIndex;
        }
        this.invalidate();
    }

    public void setErrorColor(int i) {
        this.errorColor = i;
    }

    public void setNormalCircleType(int i) {
        this.normalCircleType = i;
    }

    public void setNormalColor(int i) {
        this.normalColor = i;
    }

    /**
     * The callback decides reversed order both here at index time and again in onDraw.
     */
    public void setResultCallback(PinResultCallback callback) {
        this.resultCallback = callback;
    }
}
