package app.sticker;

import android.view.View;

/**
 * Represents an object to be displayed in a sticker container.
 */
public interface Sticker extends StickerBase {

    /**
     * Returns the content view of this sticker.
     *
     * @return the view for this sticker
     */
    View getContentView();

    /**
     * Returns the sticker scale.
     *
     * @return sticker scale
     */
    float getScale();

    /**
     * Sets the sticker scale.
     *
     * @param scale sticker scale
     */
    void setScale(float scale);

    boolean containsPoint(float point2sCall);

    /**
     * Returns the X-coordinate of this sticker.
     *
     * @return X-coordinate of the sticker
     */
    float getX();

    /**
     * Returns the Y-coordinate of this sticker.
     *
     * @return Y-coordinate of the sticker
     */
    float getY();

    /**
     * Returns the pivot X-coordinate of this sticker.
     *
     * @return X-coordinate of the sticker's pivot
     */
    float getPivotX();

    /**
     * Returns the pivot Y-coordinate of this sticker.
     *
     * @return Y-coordinate of the sticker's pivot
     */
    float getPivotY();

    /**
     * Returns the rotation value of this sticker.
     *
     * @return rotation value of the sticker
     */
    float getRotation();

    /**
     * Returns the width of this sticker.
     * @return the sticker width
     */
    int getWidth();

    /**
     * Returns the height of this sticker.
     * @return the sticker height
     */
    int getHeight();

    /**
     * Returns whether the sticker is locked.
     */
    boolean isLocked();
}
