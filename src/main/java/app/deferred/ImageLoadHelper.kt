package app.deferred

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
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
			// Files in the private storage directory always get the forced-placeholder resource.
			val isVault = path.startsWith(privateDir, false)
			val isUseCache = if (SelectableItemBinder.getConfig(activity)
					.isPlaceholderForced() || isVault || showPlaceholder
			) {
				true
			} else {
				false
			}
			val options = f3.f_2()
				.v(VideoDecoder.d, time)
				.e(Q2.f_2.a)
				.x(false)
				.h(
					if (isUseCache) 2131231997 else 2131231996
				)

			// Supported paths are resolved through BitmapCache first, and the load continues in
			// DeleteOrLoadAction kind 0.
			if (BitmapCache.isSupported(path)) {
				BitmapCache().resolve(path, DeleteOrLoadAction(path, imageView, activity, options, listener, 0))
			} else {
				val requestManager = com.bumptech.glide.b_2.c(activity).c(activity)
				// Default options are set under the manager's lock before the request is built, so
				// this request picks them up.
				synchronized(requestManager) { requestManager.p(options) }
				val requestBuilder = requestManager.m(path)
				requestBuilder
					.K(
						ImageLoadListener(
							listener,
							null
						)
					)
					.I(imageView)
			}
		}
	}

	// Not synchronized; listeners update it from Glide callbacks.
	val coverCache = HashMap<String, Boolean>()
}
