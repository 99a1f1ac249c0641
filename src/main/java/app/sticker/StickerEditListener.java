/*
 * Extends the sticker listener with one more method, which sets a selectable flag.
 */
package app.sticker;

public interface StickerEditListener extends StickerListener {

    void setSelectable(boolean b);
}
