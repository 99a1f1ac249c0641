/*
 * Holds a gradient's float stop positions and int colors as two arrays, stored uncopied.
 */
package app.shape;

public final class GradientColor {
    public final float[] positions;
    public final int[] colors;

    public GradientColor(float[] positions, int[] colors) {
        this.positions = positions;
        this.colors = colors;
    }
}
