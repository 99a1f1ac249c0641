/*
 * Holds one float angle as a value object whose equality and hash follow the float's bits.
 */
package com.lanbetec.photo.puzzle;

public final class RotateOperation implements ColumnsListener {
    public final float degree;

    public RotateOperation(float degree) {
        this.degree = degree;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RotateOperation)) return false;
        RotateOperation that = (RotateOperation) other;
        // Float.compare makes NaN equal NaN and 0.0 differ from -0.0, matching
        // Float.floatToIntBits in hashCode.
        return Float.compare(this.degree, that.degree) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.degree);
    }

    @Override
    public final String toString() {
        return "Rotate(degree=" + this.degree + ')';
    }
}
