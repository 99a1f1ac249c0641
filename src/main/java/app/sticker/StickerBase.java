package app.sticker;

import app.dispatch.StickerLayout;

import android.graphics.Canvas;

/**
 * Sticker base interface
 *
 */
public interface StickerBase {

    /**
     * Listener registered through {@link #setListener}
     */
    interface StickerStateListener {

    }

    /**
     * Set specified parent sticker container
     *
     * @param cont specified parent sticker container
     */
    void setContainer(StickerLayout cont);

    /**
     * Update selected state
     *
     * @param b selected state
     */
    void setSelected(boolean b);

    void setListener(StickerStateListener l);

    /**
     * Draw the sticker
     *
     * @param c canvas to draw
     */
    void drawSticker(Canvas c, float padding);

    boolean isEditable();

    /**
     * Set the 'stable' state
     */
    void setStable(boolean b);

    /**
     * Get the 'stable' state
     */
    boolean isStable();

}
