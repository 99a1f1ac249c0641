/*
 * FrameLayout that, on construction, inflates the drawing panel layout into itself and binds it,
 * exposing the binding through viewBinding.
 */
package com.bramerel.edit.neweditor.draw

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import gallery.hidepictures.photovault.lockgallery.databinding.EditorDrawingPanelBinding
import np.NPFog

class DrawingOperatorPanelView constructor(
    context: Context, attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {

    var viewBinding: EditorDrawingPanelBinding

    init {
        // The layout id comes from NPFog.d. Because attachToRoot is true, inflate returns this
        // panel, and the binding is built on it.
        val view = LayoutInflater.from(context).inflate(NPFog.d(2124732665), this, true)
        viewBinding = EditorDrawingPanelBinding.bind(view)
    }
}
