package app.tasks2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.lang.ref.WeakReference

/**
 * Receives a loaded seek-preview frame of [controller] and sends on the preview request that came
 * in while this one was loading (message 9). With [checkPath], a frame of a path that is no longer
 * the current one is dropped.
 */
class GlideListener(
    private val controller: VideoPlayerController,
    private val checkPath: Boolean
) : RequestListener<Drawable> {

    /** Re-sends the latest queued preview request, if any, and clears the in-progress flag. */
    private fun flushPendingPreview() {
        val c = controller
        if (c.lastPreviewSec != -1 && c.pendingPath != null) {
            c.uiHandler.removeMessages(9)
            c.uiHandler.obtainMessage(9, c.lastPreviewSec, 0, c.pendingPath).sendToTarget()
            c.lastPreviewSec = -1
            c.pendingPath = null
        }
        c.isPreviewPending = false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        flushPendingPreview()
        if (checkPath && !TextUtils.equals((model as? Uri)?.path, controller.currentPath)) {
            return true
        }
        val width = resource.intrinsicWidth
        val height = resource.intrinsicHeight
        if (width <= 0 || height <= 0) return false
        resource.setBounds(0, 0, width, height)
        // An opaque drawable (opacity -1) is kept as RGB_565, half the memory of ARGB_8888.
        val bitmap = Bitmap.createBitmap(
            width, height,
            if (resource.opacity != -1) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        )
        resource.draw(Canvas(bitmap))
        // The next preview starts from this frame while it loads.
        controller.lastFrameRef = WeakReference(bitmap)
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        flushPendingPreview()
        return true
    }
}
