/*
 * Declares a parcelable item that exposes its size, position, inset, ratio and scale values, and
 * lets callers set only its position and minimum width.
 */
package app.gallery.item;

import android.os.Parcelable;

public interface ResizableItem extends Parcelable {
    float getAlpha();

    int getOffset();

    boolean isCollapsed();

    int getPosition();

    void setPosition(int i);

    void setMinWidth(int i);

    float getRatio();

    int getMinHeight();

    int getMaxWidth();

    int getLeftInset();

    int getRightInset();

    int getStart();

    int getEnd();

    float getScale();

    int getWidth();

    int getHeight();

    int getSpan();
}
