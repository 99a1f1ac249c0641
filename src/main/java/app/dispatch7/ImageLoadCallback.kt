package app.dispatch7

import android.content.Context
import android.os.Looper
import android.widget.ImageView
import kotlin.jvm.internal.Ref

/**
 * loader, options and onLoaded must have the types the variant expects, or the casts in invoke
 * throw ClassCastException.
 */
class ImageLoadCallback(
    val path: String,
    val imageView: ImageView,
    val loader: Any,
    val options: Any,
    val onLoaded: Function2<*, *, *>?,
    val variant: Int,
) : (L0.a_2?) -> Unit {
    /**
     * A null file falls back to path as the source to load.
     */
    override fun invoke(file: L0.a_2?) {
        // Variant 0 loads through Glide, any other variant through the cache store
        when (variant) {
            0 -> {
            val runnable = ImageLoadRunnable(
                imageView,
                path,
                loader as com.bumptech.glide.RequestManager,
                file?.h() ?: path,
                options as Ref.ObjectRef<*>,
                onLoaded as ((Boolean, String?) -> Unit)?,
            )
            // Run at once on the main thread, otherwise hand it to the view
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run()
            } else {
                imageView.post(runnable)
            }
            }

            else -> {
            // The argument order differs from the Glide branch: the resolved path comes first here
            // and the original path second.
            val runnable = CacheStore(
                loader as Context,
                options as V3.f_2,
                file?.h() ?: path,
                path,
                onLoaded as UnlockOpHandler,
                imageView,
            )
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run()
            } else {
                imageView.post(runnable)
            }
            }
        }
    }
}
