/*
 * Mutable pair of horizontal and vertical scale factors. The no-argument form is the identity 1 by
 * 1, and toString prints values such as 2.0x0.5.
 */
package app.util8;

public final class ScaleXY {

    public float scaleX;
    public float scaleY;

    public ScaleXY() {
        this(1.0f, 1.0f);
    }

    public ScaleXY(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public final String toString() {
        return this.scaleX + "x" + this.scaleY;
    }
}
