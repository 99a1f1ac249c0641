/*
 * A two-argument callback chosen by kind. Kind 0 fits a view to a frame against an overlay's
 * bounds, as CallbackDispatcher does. Kind 1 pushes a speed and label into a VideoSpeedDialog. Any
 * other kind records a string-to-boolean entry in a HashMap receiver.
 */
package com.lanbetec.photoeditor.view

import android.graphics.RectF
import android.view.View
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.VideoSpeedDialog

class FrameTransformAction(
    private val receiver: Any?,
    private val kind: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val view = p1 as View
            val frame = p2 as RectF
            val widthRatio = frame.width() / view.measuredWidth
            val heightRatio = frame.height() / view.measuredHeight
            view.scaleX = widthRatio
            view.scaleY = heightRatio
            val dx = frame.centerX() - (receiver as BrotherViewOverlay).bounds.centerX()
            view.translationX = dx
            val dy = frame.centerY() - receiver.bounds.centerY()
            view.translationY = dy
            kotlin.Unit
        }
        1 -> {
            // The speed is stored and highlighted, and the label is set, before the dialog is
            // notified of the change.
            val speed = p1 as Float
            val label = p2 as String
            val dialog = receiver as VideoSpeedDialog
            dialog.speed = speed
            dialog.highlightSpeed(speed)
            dialog.updateLabel(label)
            dialog.onSpeedChanged(speed)
            kotlin.Unit
        }
        else -> {
            // Reached for any kind other than 0 or 1; put overwrites an existing key's value.
            val key = p1 as String
            val value = p2 as Boolean
            (receiver as HashMap<String, Boolean>).put(key, value)
            kotlin.Unit
        }
    }
}
