/*
 * Keeps four point arrays and a skip flag, with each array defaulting to the points (0,0) and
 * (1,1). The arrays are transient, so Java serialization keeps only skipTone and a deserialized
 * instance starts with null arrays; clone restores the defaults in that case. Only the four arrays
 * take part in equality and hashing.
 */
package jp.co.cyberagent.android.gpuimage.entity;

import android.graphics.PointF;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 用于记录色调曲线
 *
 */
public class ToneCurveValue implements Serializable, Cloneable {
    public transient PointF[] a = {new PointF(0f, 0f), new PointF(1f, 1f)};

    public transient PointF[] b = {new PointF(0f, 0f), new PointF(1f, 1f)};

    public transient PointF[] c = {new PointF(0f, 0f), new PointF(1f, 1f)};

    public transient PointF[] d = {new PointF(0f, 0f), new PointF(1f, 1f)};

    private boolean skipTone = true;


    @Override
    public ToneCurveValue clone() {
        try {
            ToneCurveValue clone = (ToneCurveValue) super.clone();
            if (a == null) {   // transient 字段反序列化后为 null，重新赋默认值
                // The reset is applied to this instance, not just the clone, and only a is
                // checked; b, c and d are reset together with it.
                a = new PointF[]{new PointF(0f, 0f), new PointF(1f, 1f)};
                b = new PointF[]{new PointF(0f, 0f), new PointF(1f, 1f)};
                c = new PointF[]{new PointF(0f, 0f), new PointF(1f, 1f)};
                d = new PointF[]{new PointF(0f, 0f), new PointF(1f, 1f)};
            }
            // Arrays.copyOf gives the clone its own arrays, but the PointF objects inside are
            // shared, so moving a point in one moves it in the other. An empty source array is
            // rejected by the setter, and the clone keeps the array reference from super.clone.
            clone.setAllPoints(Arrays.copyOf(a, a.length));
            clone.setBluePoints(Arrays.copyOf(b, b.length));
            clone.setGreenPoints(Arrays.copyOf(c, c.length));
            clone.setRedPoints(Arrays.copyOf(d, d.length));
            return clone;

        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }

    @Override
    public boolean equals(Object obj) {
        boolean isEqual = false;
        if (obj != null && obj instanceof ToneCurveValue) {
            ToneCurveValue bean = (ToneCurveValue) obj;
            isEqual = Arrays.equals(a, bean.a)
                    && Arrays.equals(d, bean.d)
                    && Arrays.equals(c, bean.c)
                    && Arrays.equals(b, bean.b);
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        // Combines the arrays in the order equals checks them, so equal values give equal hashes.
        int result = Arrays.hashCode(a);
        result = 31 * result + Arrays.hashCode(d);
        result = 31 * result + Arrays.hashCode(c);
        result = 31 * result + Arrays.hashCode(b);
        return result;
    }

    public PointF[] getAllPoints() {
        return a;
    }

    public PointF[] getBluePoints() {
        return b;
    }

    public PointF[] getGreenPoints() {
        return c;
    }

    public PointF[] getRedPoints() {
        return d;
    }

    public boolean isSkipTone() {
        return skipTone;
    }

    public void setAllPoints(PointF[] allPoints) {
        // A null or empty array is ignored and the current points stay, so these setters can never
        // clear a curve.
        if (allPoints != null && allPoints.length > 0) {
            this.a = allPoints;
        }
    }

    public void setBluePoints(PointF[] bluePoints) {
        if (bluePoints != null && bluePoints.length > 0) {
            this.b = bluePoints;
        }
    }

    public void setGreenPoints(PointF[] greenPoints) {
        if (greenPoints != null && greenPoints.length > 0) {
            this.c = greenPoints;
        }
    }

    public void setRedPoints(PointF[] redPoints) {
        if (redPoints != null && redPoints.length > 0) {
            this.d = redPoints;
        }
    }

    public void setSkipTone(boolean skipTone) {
        this.skipTone = skipTone;
    }
}
