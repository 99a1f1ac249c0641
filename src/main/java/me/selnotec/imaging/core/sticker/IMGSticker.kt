package me.selnotec.imaging.core.sticker

import android.graphics.RectF

/**
 * A sticker placed on the image being edited (a text box or a picture). It can show its frame and
 * handles, hide them again, and take itself off the image.
 */
interface IMGSticker {

    /** True while the frame and its handles are drawn around the sticker. */
    fun isShowing(): Boolean

    /** Shows the frame and handles; false when they were already shown. */
    fun show(): Boolean

    /** Hides the frame and handles; false when they were already hidden. */
    fun dismiss(): Boolean

    /** Takes the sticker off its parent; false when it had no parent. */
    fun remove(): Boolean

    /** The sticker's bounds in its parent's coordinates, after its move, scale and rotation. */
    fun getFrame(): RectF
}
