package app.bridge;

import android.graphics.PointF;

/**
 * One cubic Bezier segment of a {@link app.shape.ShapeData} path: it runs from the end of the
 * previous segment (or the shape's start point) to {@code vertex}, bent by two control points.
 */
public final class CurveData {
    public final PointF controlPoint1;
    public final PointF controlPoint2;
    public final PointF vertex;

    public CurveData(PointF controlPoint1, PointF controlPoint2, PointF vertex) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
        this.vertex = vertex;
    }
}
