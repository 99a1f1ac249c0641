/*
 * One function object serves two callbacks, chosen by mode: mode 0 draws a perspective bitmap
 * frame with the captured canvas and view, and any other mode forwards a Boolean to a listener.
 */
package com.lanbetec.photoeditor.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import gallery.hidepictures.photovault.lockgallery.ads.AdShowType

internal class CallbackAdapter(
    private val mode: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
):(Any?, Any?) -> Any {
    override fun invoke(first: Any?, second: Any?): Any {
        return when (mode) {
            0 -> PerspectiveBitmapView.drawBitmapFrame(
                firstArg as Canvas,
                secondArg as PerspectiveBitmapView,
                first as Matrix,
                second as Bitmap
            )
            else -> {
                val value = first as Boolean
                val type = second as AdShowType
                // The listener runs only when the passed type equals the captured one, so captured
                // A with invoke(true, A) calls it with true and invoke(true, B) does nothing.
                if (type == firstArg as AdShowType?) {
                    (secondArg as ((Boolean) -> Unit)?)?.invoke(value)
                }
                Unit
            }
        }
    }
}
