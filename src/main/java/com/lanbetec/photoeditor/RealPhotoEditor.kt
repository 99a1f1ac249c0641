package com.lanbetec.photoeditor

import android.content.Context
import android.graphics.Bitmap
import com.lanbetec.photoeditor.imageloader.GlideHelper
import com.lanbetec.photoeditor.view.BaseEditorView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class RealPhotoEditor {
    internal var resultBitmap: Bitmap?       = null
    internal val stepState: EditStepState    = TODO()
    internal val size: Int                   = TODO()
    internal val imagePath: String           = TODO()

    internal val editorView: BaseEditorView  = TODO()

    internal val bitmapCache: com.lanbetec.photoeditor.model.StepBitmapCache = TODO()
    internal val appContext: Context get() = TODO()

    /**
     * Loads the editor bitmap, sized to the editor view unless the original is requested.
     */
    suspend fun loadImageInternal(needOriginal: Boolean): Bitmap? {
        // Runs on the main thread because the view must be measured there.
        return withContext(Dispatchers.Main, RealPhotoEditorLoadImageInternalClosure2(this, needOriginal))
    }

    /**
     * Runs on the IO dispatcher; w and h are the editor view's measured size and are ignored when
     * needOriginal is true.
     */
    internal suspend fun loadEditorBitmap(needOriginal: Boolean, w: Int, h: Int): Bitmap? {
        val bmp = if (!needOriginal) {
            GlideHelper.load(imagePath, appContext, w, h)
        } else {
            GlideHelper.loadOrigin(imagePath, appContext)
        }
        // A null load falls back to direct decoding, first at size and then at 70% of it, e.g.
        // 2000 becomes 1400.
        if (bmp == null) {
            // Hops to the main thread before decoding; the caller's IO context resumes afterwards.
            withContext(Dispatchers.Main, RealPhotoEditorLoadImageInternalBitmapClosure2x1x1(this))
            // Decode directly, retrying at a smaller size if that fails
            return decodeBitmap(appContext, imagePath, size)
                ?: decodeBitmap(appContext, imagePath, (size * 0.7f).toInt())
        }
        return bmp
    }
}
