/*
 * Mutable path description: a start point, a closed flag and a raw list of curves. The curve list
 * either starts empty or is copied from a given list.
 */
package app.shape;

import app.bridge.CurveData;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeData {
    public final ArrayList curves;
    public boolean closed;
    public PointF startPoint;

    public ShapeData() {
        curves = new ArrayList();
    }

    public ShapeData(PointF startPoint, boolean closed, List<CurveData> curves) {
        this.startPoint = startPoint;
        this.closed = closed;
        // Copies the list so later changes to the caller's list don't alter this shape, while the
        // CurveData elements themselves stay shared.
        this.curves = new ArrayList(curves);
    }

    @Override
    public final String toString() {
        return "ShapeData{numCurves=" + curves.size() + "closed=" + closed + '}';
    }
}
