package jp.co.cyberagent.android.gpuimage.entity;

import java.io.Serializable;
import java.util.Arrays;

/**
 * The curves tool's settings: one control-point curve for luminance and one per colour channel.
 * Each curve is stored as x,y pairs in 0..1 and starts as the identity line (0,0) to (1,1); a
 * filter whose curves are all the identity changes nothing and can be skipped.
 */
public class CurvesToolValue implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    /** The identity line: x0, y0, x1, y1. */
    private static final float[] IDENTITY = {0f, 0f, 1f, 1f};

    public float[] luminancePoints = IDENTITY.clone();

    public float[] redPoints = IDENTITY.clone();

    public float[] greenPoints = IDENTITY.clone();

    public float[] bluePoints = IDENTITY.clone();

    /**
     * True when every curve is still the identity line, so applying the curves would leave the
     * image unchanged.
     */
    public boolean shouldBeSkipped() {
        return isIdentity(luminancePoints) && isIdentity(redPoints)
                && isIdentity(greenPoints) && isIdentity(bluePoints);
    }

    /** Puts every curve back to the identity line. */
    public void reset() {
        luminancePoints = IDENTITY.clone();
        redPoints = IDENTITY.clone();
        greenPoints = IDENTITY.clone();
        bluePoints = IDENTITY.clone();
    }

    private static boolean isIdentity(float[] points) {
        // A missing or empty curve counts as untouched.
        if (points == null || points.length == 0) {
            return true;
        }
        if (points.length % 2 != 0) {
            return false;
        }
        // Every control point on the diagonal y == x leaves the channel unchanged.
        for (int i = 0; i < points.length; i += 2) {
            if (Math.abs(points[i] - points[i + 1]) > 1e-4f) {
                return false;
            }
        }
        return true;
    }

    /** A deep copy: the clone has its own point arrays. */
    @Override
    public CurvesToolValue clone() {
        try {
            CurvesToolValue clone = (CurvesToolValue) super.clone();
            clone.luminancePoints = copy(luminancePoints);
            clone.redPoints = copy(redPoints);
            clone.greenPoints = copy(greenPoints);
            clone.bluePoints = copy(bluePoints);
            return clone;
        } catch (CloneNotSupportedException e) {
            // Cannot happen, because this class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    private static float[] copy(float[] points) {
        return points == null ? IDENTITY.clone() : points.clone();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CurvesToolValue)) {
            return false;
        }
        CurvesToolValue other = (CurvesToolValue) obj;
        return Arrays.equals(luminancePoints, other.luminancePoints)
                && Arrays.equals(redPoints, other.redPoints)
                && Arrays.equals(greenPoints, other.greenPoints)
                && Arrays.equals(bluePoints, other.bluePoints);
    }

    @Override
    public int hashCode() {
        int result = Arrays.hashCode(luminancePoints);
        result = 31 * result + Arrays.hashCode(redPoints);
        result = 31 * result + Arrays.hashCode(greenPoints);
        result = 31 * result + Arrays.hashCode(bluePoints);
        return result;
    }

    @Override
    public String toString() {
        return "CurvesToolValue{luminance=" + Arrays.toString(luminancePoints)
                + ", red=" + Arrays.toString(redPoints)
                + ", green=" + Arrays.toString(greenPoints)
                + ", blue=" + Arrays.toString(bluePoints) + "}";
    }
}
