/*
 * Only on View.VISIBLE, logs a keyboard text event and adds a default text sticker with from = 3;
 * other visibilities do nothing.
 */
package me.selnotec.imaging

import android.view.View

internal class Gallery2TextEditHelperInitViewsClosure7x1x1(
    private val helper: Gallery2TextEditHelper
) : (Int) -> Unit {
    override fun invoke(visibility: Int) {
        if (visibility == View.VISIBLE) {
            helper.logTextEvent("edit_text__text_keyboard")
            helper.addTextStickerWithDefaults(null, from = 3)
        }
    }
}
