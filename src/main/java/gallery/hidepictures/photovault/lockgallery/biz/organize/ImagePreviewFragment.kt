/*
 * Shows one image in full and prepares the image that follows it, then turns drag gestures on the
 * front image into visual feedback and activity callbacks. The caller must assign currentImage and
 * nextImage before setupViews runs, because loadImages reads them only once. Glide draws
 * currentImage into customImageView and nextImage into imageView, which starts out hidden. The
 * MoveListener attached to customImageView changes the alpha and scale of imageView as the drag
 * moves. It passes grab, cancel and dismiss events to the activity's PreviewListener, if the
 * activity implements one.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.content.ContextCompat.getColor
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.FragementArrangeBinding
import gallery.hidepictures.photovault.lockgallery.mvi.BaseFragment
import kotlin.math.abs
import prefs.Preferences
import utils.DensityUtils
import utils.ImageOptions

class ImagePreviewFragment : BaseFragment<FragementArrangeBinding>() {
    /**
     * Image drawn in the draggable front view; when null, no front load is started.
     */
    var currentImage: ImageBean? = null
    /**
     * Image drawn in the view behind; when null, that view keeps whatever it already holds.
     */
    var nextImage: ImageBean? = null

    /**
     * Callbacks to the host activity: onPreviewTap when a drag is grabbed, onPreviewReset when it
     * is cancelled, and onPreviewLongPress when it is dismissed.
     */
    interface PreviewListener {
        fun onPreviewTap()
        fun onPreviewLongPress()
        fun onPreviewReset()
    }

    /**
     * Stays null when the activity does not implement PreviewListener, and every use of it is
     * null-checked.
     */
    private var listener: PreviewListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is taken from the activity once, here, so an activity swapped in later is
        // not picked up.
        if (requireActivity() is PreviewListener)
            listener = requireActivity() as PreviewListener
    }

    /**
     * attachToParent is false because the fragment framework adds the returned root view itself.
     */
    override fun createViewBinding(inflater: ViewGroup?): FragementArrangeBinding {
        return FragementArrangeBinding.inflate(layoutInflater, inflater, false)
    }

    override fun initViews() {
    }

    /**
     * Loads both images and then wires the drag listener, each time the base class calls this.
     */
    override fun setupViews(instance: Bundle?) {
        loadImages()
    }

    private fun loadImages() {
        try {
            currentImage?.let {
                // Items of type 4 load by path alone, with no signature and no dontAnimate, so
                // Glide caches them by path only and may animate them in.
                if (it.imageBean?.type == 4) {
                    val path = it.imageBean!!.path

                    Glide.with(App.getAppContext())
                        .load(path)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(R.drawable.image_needs_sync_shape)
                        .listener(object : RequestListener<Drawable> {
                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Returning false lets Glide carry on with its default handling
                                // and set the drawable on the view.
                                return false
                            }

                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Returning false lets Glide apply its usual failure handling to
                                // the target.
                                return false
                            }
                        })
                        .into(requireViewBinding().customImageView)
                } else {
                    val path = it.imageBean!!.path
                    // The signature built from the modified value and the path becomes part of
                    // Glide's cache key, so a changed file is fetched again instead of served from
                    // cache.
                    val modified = ImageOptions.getSignature(it.imageBean!!.modified, path)
                    val options: RequestOptions = RequestOptions().signature(ObjectKey(modified))

                    Glide.with(App.getAppContext())
                        .load(path)
                        .placeholder(R.drawable.image_needs_sync_shape)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .skipMemoryCache(false)
                        .dontAnimate()
                        .apply(options)
                        .listener(object : RequestListener<Drawable> {
                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                return false
                            }

                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                return false
                            }
                        })
                        .into(requireViewBinding().customImageView)
                }
            }
            // The following image is loaded the same way but keeps Glide's default memory-cache
            // setting.
            nextImage?.let {
                val path = it.imageBean!!.path
                val modified = ImageOptions.getSignature(it.imageBean!!.modified, path)
                val options: RequestOptions = RequestOptions().signature(ObjectKey(modified))

                Glide.with(App.getAppContext())
                    .load(it.imageBean!!.path)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .dontAnimate()
                    .apply(options)
                    .listener(object : RequestListener<Drawable> {
                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }
                    })
                    .placeholder(R.drawable.image_needs_sync_shape)
                    .into(requireViewBinding().imageView)
            }
        } catch (ignored: Throwable) {
        }
        // Runs after the try block, even if a load threw, so the back image starts hidden and the
        // drag listener is always installed.
        requireViewBinding().imageView.alpha = 0f
        requireViewBinding().customImageView.setToMoveListener(object : CustomImageView.MoveListener {
            override fun onGrabbed() {
                listener?.onPreviewTap()
            }

            override fun onDismissing() {
                // Full size and full opacity show the back image completely once the dismiss
                // starts.
                requireViewBinding().imageView.scaleX = 1f
                requireViewBinding().imageView.scaleY = 1f
                requireViewBinding().imageView.alpha = 1f
            }

            override fun onCancelled() {
                // The back image is reset inside this block, so the reset happens only when an
                // activity listener was found.
                listener?.let {
                    it.onPreviewReset()
                    requireViewBinding().imageView.alpha = 0f
                    requireViewBinding().imageView.scaleX = 1f
                    requireViewBinding().imageView.scaleY = 1f
                }
            }

            override fun onDismissed() {
                listener?.onPreviewLongPress()
            }

            // Example on a 1080 px wide screen: threshold = (1080 - 300) / 2 = 390. At x = 195,
            // progress is 0.5 and scale = (1 - 0.5) * 0.25 + 0.75 = 0.875. At x = 390 or beyond,
            // progress is capped at 1 and scale is 1. At x = -195, the formula gives 0.625, which
            // is clamped to 0.75.
            override fun onMoved(x: Float, y: Float) {
                // Fade in and scale up the next image while the current one is dragged
                val threshold: Int = (DensityUtils.getScreenWidth(App.getAppContext()) - 300) / 2
                val xMoved = x / threshold
                var progress = xMoved
                if (progress > 1) {
                    progress = 1f
                }

                // Scale rises from 0.75 to 1 as progress goes from 0 to 1. Because of abs(1 -
                // progress), it would fall again past 1, but progress is already capped there.
                var newScale = (1 - abs(1 - progress)) * 0.25f + 0.75f
                newScale = when {
                    newScale > 1f -> 1f
                    newScale < 0.75f -> 0.75f
                    else -> newScale
                }

                // Alpha uses the raw, uncapped ratio, so it keeps growing past 1 and becomes
                // negative for leftward drags.
                requireViewBinding().imageView.alpha = xMoved
                requireViewBinding().imageView.scaleY = newScale
                requireViewBinding().imageView.scaleX = newScale
            }
        })
    }

    /**
     * The color depends on the night-mode preference: translucent black at night, otherwise the
     * color with the numeric id. The view binding must exist when this is called.
     */
    fun applyBackgroundColor() {
        val color: Int =
            if (Preferences.getInstance(App.getAppContext()).isNightMode()) {
                getColor(App.getAppContext(), R.color.black_translucent_80)
            } else getColor(App.getAppContext(), 2131099928)

        requireViewBinding().frameLayout.setBackgroundColor(color)
    }
}
