/*
 * Holds a process-wide map of cover keys that failed to load, plus a helper that loads a video
 * frame into an ImageView with Glide. loadImage stops for a finishing or destroyed Activity,
 * chooses an error placeholder and builds request options for the frame time. It then hands the
 * request to DocumentFileCache when that cache can access the path, and otherwise loads the path
 * directly. Both routes report through a kind-0 CallbackDispatcher wrapping the caller's listener.
 */
package app.dispatch7

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.DocumentFileCache
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.ImageViewLoadListener
import gallery.hidepictures.photovault.lockgallery.common.utils.StoragePaths
import java.util.HashMap
import com.bumptech.glide.request.RequestOptions

object CoverFailureCache {
    /**
     * A plain HashMap with no locking of its own, shared by every caller in the process.
     */
    @JvmField
    val failedCovers = HashMap<String, Boolean>()

    /**
     * Glide helpers for loading video thumbnails.
     */
    object GlideHelper {

        @JvmStatic
        fun isContextDestroyed(context: Context): Boolean {
            // Unwraps ContextWrapper layers until an Activity appears; a context with no Activity
            // underneath counts as alive and gives false.
            var baseContext = context
            while (baseContext is ContextWrapper) {
                if (baseContext is Activity) {
                    return baseContext.isFinishing || baseContext.isDestroyed
                }
                baseContext = baseContext.baseContext
            }
            return false
        }

        /**
         * Glide video thumbnail loading.
         *
         * @param context Context
         * @param frameTime Frame time passed to [VideoDecoder]
         * @param path Video path
         * @param imageView Target ImageView
         * @param isCover Selects the alternate error placeholder
         * @param listener Called with the load result
         */
        @JvmStatic
        fun loadImage(
            context: Context,
            frameTime: Long,
            path: String,
            imageView: ImageView,
            isCover: Boolean = true,
            listener: ((Boolean) -> Unit)? = null,
        ) {
            if (isContextDestroyed(context)) return

            // Kind 0 forwards only the Boolean result to listener, and a null listener makes
            // reporting a no-op.
            val localListener = CallbackDispatcher( listener,0)

            val videoHiddenPath = StoragePaths.getBaseExternalStoragePrivateDirPath()
            val isInVideoHiddenFolder = path.contains(videoHiddenPath)

            val enableEnc = AppDatabases.getPreferences( context).isNightMode
            // Since isCover defaults to true, the second placeholder is used only when the caller
            // passes false, night mode is off and the path does not contain the private directory
            // path.
            val useDocumentDecryption = (enableEnc || isInVideoHiddenFolder || isCover)

            val videoPlaceholder = if (useDocumentDecryption) {
                2131232184
            } else {
                2131232183
            }

            val requestOptions =
                RequestOptions().set(VideoDecoder.TARGET_FRAME, frameTime).diskCacheStrategy(
                    DiskCacheStrategy.ALL).skipMemoryCache(false).error(videoPlaceholder)

            if (DocumentFileCache.canAccessPath( path)) {
                DocumentFileCache.loadFileDocumentAsync(
                    path,
                    ImageLoadCallback(path, imageView, context, requestOptions, localListener, 1)
                )
                // Returning here keeps the direct Glide load below from also running for the same
                // path.
                return
            }

            val requestManager = Glide.with(context)

            requestManager.load(path)
                .apply(requestOptions)
                .listener(ImageViewLoadListener({ ok, p -> localListener(ok, p) }, null))
                .into(imageView)
        }
    }
}
