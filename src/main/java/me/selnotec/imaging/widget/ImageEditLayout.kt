/*
 * A FrameLayout that inflates its edit layout into itself and exposes the resulting view binding,
 * along with an optional listener slot.
 */
package me.selnotec.imaging.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import me.selnotec.imaging.databinding.ImageLayoutEditBinding

import np.NPFog

class ImageEditLayout(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {
    val viewBinding: ImageLayoutEditBinding
    var onImageEditListener: OnImageEditListener? = null

    init {
        LayoutInflater.from(context).inflate(NPFog.d(2124732709), this, true)
        // bind(this) only finds the children because the inflate above has already attached them
        // to this layout.
        viewBinding = ImageLayoutEditBinding.bind(this)
    }

    interface OnImageEditListener
}
