package ads.loader

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Loads the images of native ad cards (icons, covers) by URL. */
object ImageLoader {
    /** Receives the loaded image, or the failure, on the main thread. */
    interface ImageLoadCallback {
        fun onBitmapLoaded(bitmap: Bitmap?)

        fun onLoadFailed()
    }

    /** Loads [url] as a bitmap for [callback]; a missing URL or a finished screen counts as a failure. */
    @JvmStatic
    fun loadImage(callback: ImageLoadCallback, context: Context?, url: String?) {
        if (context == null || url.isNullOrEmpty() || (context is Activity && (context.isFinishing || context.isDestroyed))) {
            callback.onLoadFailed()
            return
        }
        try {
            Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    callback.onBitmapLoaded(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    callback.onLoadFailed()
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        } catch (e: Exception) {
            callback.onLoadFailed()
        }
    }
}
