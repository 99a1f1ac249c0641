/*
 * Holds an immutable set of brush settings: colours, stroke width, alpha, eraser flag, spacing,
 * arrow-head size and angle, and dash gap. The short constructor fills the eraser flag, spacing
 * and arrow angle with fixed values, and lets a bit mask replace three of its arguments with
 * defaults before delegating to the full constructor. equals and hashCode cover all nine fields,
 * so configs with the same values compare and hash alike; toString lists all of them.
 */
package com.lanbetec.photoeditor.drawing;

import androidx.annotation.NonNull;

import app.codec.SwitchAdapter;

/*
 * Configuration of a drawing brush
 * */
public final class BrushConfig {
    public final int defaultColor;
    public final int paintColor;
    public final float strokeWidth;
    public final int alpha;
    public final boolean isEraser;
    public final int space;
    public final int arrowHypotenusePx;
    public final float arrowDegrees;
    public final float dashLineSpaceScale;

    // Bits of defaultsMask pick default values for alpha, arrowHypotenusePx and dashLineSpaceScale
    public BrushConfig(int defaultColor, int paintColor, float strokeWidth, int alpha, int arrowHypotenusePx,
                       float dashLineSpaceScale, int defaultsMask) {
        // Example: mask 0x48 sets bits 8 and 0x40, so alpha becomes 255 and arrowHypotenusePx
        // becomes 50, while dashLineSpaceScale keeps its argument. Other bits have no effect. On
        // this path isEraser is always false, space is 100 and arrowDegrees is 70.
        this(defaultColor, paintColor, strokeWidth, (defaultsMask & 8) != 0 ? 255 : alpha, false,
                100, (defaultsMask & 0x40) != 0 ? 50 : arrowHypotenusePx, 70.0F,
                (defaultsMask & 0x100) != 0 ? 1.5F : dashLineSpaceScale);

    }


    /**
     * Stores every value exactly as given, with no range checks.
     */
    public BrushConfig(
            final int defaultColor,
            final int paintColor,
            final float strokeWidth,
            final int alpha,
            final boolean isEraser,
            final int space,
            final int arrowHypotenusePx,
            final float arrowDegrees,
            final float dashLineSpaceScale
    ) {
        this.defaultColor = defaultColor;
        this.paintColor = paintColor;
        this.strokeWidth = strokeWidth;
        this.alpha = alpha;
        this.isEraser = isEraser;
        this.space = space;
        this.arrowHypotenusePx = arrowHypotenusePx;
        this.arrowDegrees = arrowDegrees;
        this.dashLineSpaceScale = dashLineSpaceScale;
    }

    /** The colour strokes are painted in (the brushes read it as config.color). */
    public int getColor() {
        return paintColor;
    }

    /** The gap of a dashed stroke, in dash widths (the brushes read it as config.dashScale). */
    public float getDashScale() {
        return dashLineSpaceScale;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof BrushConfig)) return false;

        final BrushConfig that = (BrushConfig) o;

        if (defaultColor != that.defaultColor) return false;
        if (paintColor != that.paintColor) return false;
        // Floats are compared with Float.compare, so NaN equals NaN and 0.0F differs from -0.0F.
        if (Float.compare(strokeWidth, that.strokeWidth) != 0) return false;
        if (alpha != that.alpha) return false;
        if (isEraser != that.isEraser) return false;
        if (space != that.space) return false;
        if (arrowHypotenusePx != that.arrowHypotenusePx) return false;
        if (Float.compare(arrowDegrees, that.arrowDegrees) != 0) return false;
        return Float.compare(dashLineSpaceScale, that.dashLineSpaceScale) == 0;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31; changing that order changes
        // every hash but not equality.
        int result = (defaultColor * 31 + paintColor) * 31;
        result = ((((SwitchAdapter.hashStep(strokeWidth, result, 31) + alpha) * 31
                + (isEraser ? 1231 : 1237)) * 31 + space) * 31 + arrowHypotenusePx) * 31;
        result = SwitchAdapter.hashStep(arrowDegrees, result, 31);
        // The last field's bits are added without a final multiply by 31.
        return Float.floatToIntBits(dashLineSpaceScale) + result;
    }

    @NonNull
    @Override
    public String toString() {
        return "BrushConfig(" +
                "defaultColor=" + defaultColor +
                ", paintColor=" + paintColor +
                ", strokeWidth=" + strokeWidth +
                ", alpha=" + alpha +
                ", isEraser=" + isEraser +
                ", space=" + space +
                ", arrowHypotenusePx=" + arrowHypotenusePx +
                ", arrowDegrees=" + arrowDegrees +
                ", dashLineSpaceScale=" + dashLineSpaceScale +
                ')';
    }


}
