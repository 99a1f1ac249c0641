/*
 * Holds the cover map that CoverRequestListener fills on failure and clears on success, plus a
 * video frame loader. The loader chooses the placeholder from night mode, vault location or an
 * explicit request. It then either resolves the path to a document asynchronously and hands off to
 * DeleteOrLoadAction kind 0, or loads the path with Glide directly. Both routes report through a
 * ListSetupAction kind 0 wrapping the optional callback.
 */
package app.deferred

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.request.RequestOptions
import gallery.hidepictures.photovault.lockgallery.media.helpers.BitmapCache
import gallery.hidepictures.photovault.lockgallery.media.helpers.ImageLoadListener
import gallery.hidepictures.photovault.lockgallery.common.utils.StoragePaths

// Loads video frame thumbnails and keeps coverCache, the covers whose last load failed.
object ImageLoadHelper
{
	object ImageLoader
	{
		// Loads the frame at `time` of the video at `path` into `imageView`;
		// `callback` receives whether the load succeeded.
		fun load(
			activity: Context,
			time: Long,
			path: String,
			imageView: ImageView,
			showPlaceholder: Boolean = false,
			callback: ((Boolean) -> Unit)? = null
		)
		{
			val listener = ListSetupAction(callback, 0)
			val privateDir = StoragePaths.getBaseExternalStoragePrivateDirPath()
			// The prefix match is case-sensitive because ignoreCase is false.
			val isVault = path.startsWith(privateDir, false)
			val isUseCache = if (activity.getPreferences()
					.isNightMode || isVault || showPlaceholder
			) {
				true
			} else {
				false
			}
			// Glide reads TARGET_FRAME in microseconds. DiskCacheStrategy.ALL caches both the
			// source data and the decoded frame.
			val options = RequestOptions()
				.set(VideoDecoder.TARGET_FRAME, time)
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.skipMemoryCache(false)
				.placeholder(
					if (isUseCache) 2131231997 else 2131231996
				)

			// Paths BitmapCache can access go through the document lookup so the document's URI
			// can be loaded; all others are loaded by path string.
			if (BitmapCache.canAccessPath(path)) {
				BitmapCache.getFileDocumentAsync(path, DeleteOrLoadAction(path, imageView, activity, options, listener, 0))
			} else {
				val requestManager = Glide.with(activity)
				val requestBuilder = requestManager.load(path)
				requestBuilder
					.apply(options)
					.listener(
						ImageLoadListener(
							listener,
							null
						)
					)
					.into(imageView)
			}
		}
	}

	// Keyed by the story's cover string, and entries are only ever true.
	val coverCache = HashMap<String, Boolean>()
}
