package com.lanbetec.photo.puzzle;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Matrix helpers of the collage pieces. tempMatrix and matrixValues are shared scratch objects, so
 * they are used on the main thread only.
 */
public final class MatrixUtils {
    public static final Matrix tempMatrix = new Matrix();
    public static final float[] matrixValues = new float[9];

    private MatrixUtils() {
    }

    /** The smallest rect that holds the points (x0, y0, x1, y1, ...). */
    public static RectF pointsToRect(float[] points) {
        RectF rect = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
                Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int i = 1; i < points.length; i += 2) {
            float x = Math.round(points[i - 1] * 10) / 10f;
            float y = Math.round(points[i] * 10) / 10f;
            rect.left = Math.min(rect.left, x);
            rect.top = Math.min(rect.top, y);
            rect.right = Math.max(rect.right, x);
            rect.bottom = Math.max(rect.bottom, y);
        }
        rect.sort();
        return rect;
    }

    /**
     * The scale the piece's image needs, at its current rotation, to cover its area: the area's
     * corners are turned back by the rotation and the larger of the two side ratios is taken.
     */
    public static float getMinMatrixScale(PuzzlePiece piece) {
        if (piece == null || piece.bounds.width() == 0 || piece.bounds.height() == 0) {
            return 1f;
        }
        tempMatrix.reset();
        tempMatrix.setRotate(-piece.getRotation());
        RectF area = piece.area.getAreaRect();
        float[] corners = {area.left, area.top, area.right, area.top, area.right, area.bottom,
                area.left, area.bottom};
        tempMatrix.mapPoints(corners);
        RectF unrotated = pointsToRect(corners);
        return Math.max(unrotated.width() / piece.bounds.width(), unrotated.height() / piece.bounds.height());
    }

    /** Centres the drawable on the area and scales it so that it covers the area (centre crop). */
    public static Matrix createMatrix(Area area, Drawable drawable) {
        RectF rect = area.getAreaRect();
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Matrix matrix = new Matrix();
        matrix.postTranslate(rect.centerX() - width / 2f, rect.centerY() - height / 2f);
        float scale;
        if (width * rect.height() > rect.width() * height) {
            scale = rect.height() / height;
        } else {
            scale = rect.width() / width;
        }
        matrix.postScale(scale, scale, rect.centerX(), rect.centerY());
        return matrix;
    }
}
