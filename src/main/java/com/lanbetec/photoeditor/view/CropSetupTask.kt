/*
 * Adds a CropView filling the photo editor between its edit-mode top and bottom safe areas, stores
 * it as the editor's crop view with the corner and crop flags set, and posts the bitmap binding
 * and a follow-up callback to run later on the UI thread.
 */
package com.lanbetec.photoeditor.view

import android.graphics.Bitmap
import android.view.ViewGroup
import com.lanbetec.photoeditor.croprotateperspective.CropView
import app.task.CallbackRunnable

class CropSetupTask(
    val editor: PhotoEditorView,
    val bitmap: Bitmap,
    val flagOne: Boolean,
    val flagTwo: Boolean,
    val flagThree: Boolean,
    val first: PerspectiveBitmapView,
    val second: PerspectiveBitmapView,
) : () -> Any {
    override fun invoke(): Any {
        val c = editor
        val cropView = CropView(c.context)
        // Index childCount - 1 slips the new view under the last child: with 3 children it goes to
        // index 2, and the old top child stays above it.
        c.addView(cropView, c.childCount - 1)
        val params = cropView.layoutParams as ViewGroup.MarginLayoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        params.bottomMargin = c.editModeBottomSafeArea
        params.topMargin = c.editModeTopSafeArea
        cropView.layoutParams = params
        c.post(
            CropViewBinder(
                flagOne, c, cropView, bitmap
            )
        )
        c.cropView = cropView

        c.cropView?.showCorner = flagTwo
        c.cropView?.setIsCrop(flagThree)

        first.post(CallbackRunnable(5,
            c,second
        ))
        return Unit
    }
}
