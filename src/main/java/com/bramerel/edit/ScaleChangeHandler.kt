/*
 * Two-argument callback chosen by mode. Mode 0 handles a scale change of the composite edit view's
 * image view and passes it to the draw scale, the view's callback and the stickers. Any other mode
 * sizes a newly created tab item of a list adapter. The arguments must match the mode, or the
 * casts throw.
 */
package com.bramerel.edit

import android.view.ViewGroup
import app.imageeditor.view.BaseStickerView

class ScaleChangeHandler(val activity: EditorActivity, val mode: Int) : (Any?, Any?) -> Unit {
    override operator fun invoke(a: Any?, b: Any?) {
        when (mode) {
            0 -> {
                val prevScale = a as Float
                val scale = b as Float
                val activity = activity
                val i = EditorActivity.DEFAULT_INDEX
                val imgView = activity.binding.compositeEditView.getIMGView()
                val view = imgView

                // The guard keeps zero or negative scales out of the division. For example,
                // prevScale 2 and scale 4 set drawScale to 0.5.
                if (prevScale > 0 && scale > 0) {
                    view.drawScale = prevScale / scale
                    view.invalidate()
                }

                // The callback and the stickers are still updated when the guard skips the redraw.
                view.callback?.onScaleChanged(prevScale, scale)
                activity.binding.compositeEditView.getIMGView().allStickers.forEach {
                    if (it is BaseStickerView) {
                        it.setMaxScale(prevScale)
                    }
                }
                return Unit
            }
            else -> {
                val holder = a as app.list.ItemAdapter.AdapterBinding
                val position = b as Int
                val activity = activity
                val i = EditorActivity.DEFAULT_INDEX
                // Each tab takes the list width divided by 5.5
                holder.binding.root.layoutParams = ViewGroup.LayoutParams(
                    (activity.binding.recyclerView.width / 5.5f).toInt(),
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                return Unit
            }
        }
    }
}
