package me.selnotec.imaging

import android.graphics.Bitmap
import com.lanbetec.photo.component.edit.composite.view.CompositeEditView
import kotlinx.coroutines.CoroutineScope

/**
 * Captures what the composite edit view shows now (the image with its texts) for the text
 * session; when nothing can be rendered, a copy of [previewBitmap] stands in. Null when neither
 * works.
 */
internal class Gallery2TextManagerQuickCaptureViewClosure2(
    private val manager: Gallery2TextManager,
    private val previewBitmap: Bitmap
) : suspend (CoroutineScope) -> Bitmap? {

    override suspend fun invoke(scope: CoroutineScope): Bitmap? {
        val rendered = try {
            (manager.editView() as CompositeEditView).renderComposedBitmap()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        return rendered ?: previewBitmap.copy(Bitmap.Config.ARGB_8888, true)
    }
}
