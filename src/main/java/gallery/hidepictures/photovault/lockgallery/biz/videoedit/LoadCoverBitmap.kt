/*
 * Decodes a video's first frame through Glide as a bitmap of the requested size and returns null
 * on any failure.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import android.graphics.Bitmap
import com.bumptech.glide.Glide

/**
 * Blocks on get() until decoding ends, so it must run off the main thread, as showListStyleCover
 * does.
 */
internal fun loadCoverBitmap(activity: VideoEditorActivity, videoPath: String, width: Int, height: Int): Bitmap? {
    return runCatching {
        Glide.with(activity.applicationContext).asBitmap().load(videoPath).frame(0L).submit(width, height).get()
    }.getOrNull()
}
