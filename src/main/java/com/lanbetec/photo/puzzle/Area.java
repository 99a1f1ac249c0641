package com.lanbetec.photo.puzzle;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * One cell of a collage layout, in the layout's coordinates. An implementation gives the four
 * edges; the centre, the rect and the outline path follow from them.
 */
public interface Area {

    float left();

    float top();

    float right();

    float bottom();

    default float width() {
        return right() - left();
    }

    default float height() {
        return bottom() - top();
    }

    default float centerX() {
        return (left() + right()) / 2f;
    }

    default float centerY() {
        return (top() + bottom()) / 2f;
    }

    /** The cell's bounds, as a new rect. */
    default RectF getAreaRect() {
        return new RectF(left(), top(), right(), bottom());
    }

    /** The cell's bounds; the same as getAreaRect. */
    default RectF getRect() {
        return getAreaRect();
    }

    /** The cell's outline, to clip its picture to. */
    default Path getAreaPath() {
        Path path = new Path();
        path.addRect(getAreaRect(), Path.Direction.CW);
        return path;
    }
}
