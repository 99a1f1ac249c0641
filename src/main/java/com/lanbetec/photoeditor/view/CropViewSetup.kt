/*
 * Creates a CropView inside the editor, fills it to the parent between the top and bottom
 * safe-area margins, and stores it on the editor. Its binding is posted as a CropViewBinder, and a
 * further task is then posted on the first perspective view. showCorner and isCrop are set
 * immediately, so they are already in place when the posted binder runs.
 */
package com.lanbetec.photoeditor.view

import android.graphics.Bitmap
import android.view.ViewGroup
import of.Callback
import com.lanbetec.photoeditor.croprotateperspective.CropView
import app.dispatch2.TaskRunnable

class CropViewSetup(
    private val photoEditorView: PhotoEditorView,
    private val bitmap: Bitmap,
    private val withItem: Boolean,
    private val showCorner: Boolean,
    private val isCrop: Boolean,
    private val firstView: PerspectiveBitmapView,
    private val secondView: PerspectiveBitmapView
) : Callback {
    override fun invoke(): Any {
        val view = CropView(photoEditorView.context)
        // Inserted at childCount - 1, so with 3 children it goes to index 2 and the former last
        // child stays on top.
        photoEditorView.addView(view, photoEditorView.childCount - 1)

        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.width = -1
        layoutParams.height = -1
        layoutParams.bottomMargin = photoEditorView.editModeBottomSafeArea
        layoutParams.topMargin = photoEditorView.editModeTopSafeArea
        view.layoutParams = layoutParams

        photoEditorView.post(
            CropViewBinder(
                withItem,
                photoEditorView,
                view,
                bitmap
            )
        )
        photoEditorView.cropView = view
        photoEditorView.cropView?.showCorner = showCorner
        photoEditorView.cropView?.setIsCrop(isCrop)

        val cropInitAction = TaskRunnable(7, photoEditorView, secondView)
        firstView.post(cropInitAction)
        return Unit
    }
}
