/*
 * Shows one picture on a swipe-to-organize page and reacts to drags on it. setupViews reads the
 * current and following ImageBean from the arguments. It loads the current one into
 * customImageView and the following one into imageView, which starts fully transparent. As
 * customImageView reports moves, imageView fades and grows with horizontal travel, and press,
 * dismiss and reset events go to the hosting activity through ArrangeListener, attached in
 * onCreate.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.FragementArrangeBinding
import gallery.hidepictures.photovault.lockgallery.mvi.BaseFragment
import app.deferred.MediaDatabase
import utils.ImageOptions
import utils.DensityUtils

class ArrangeFragment : BaseFragment<FragementArrangeBinding>() {
    private var currentImage: ImageBean? = null
    /**
     * Set in onCreate only when the hosting activity implements ArrangeListener; while it is null,
     * onPress, onDismiss and onDismissed do nothing.
     */
    private var listener: ArrangeListener? = null
    /**
     * The image after this one, drawn behind the current one so it can be revealed while the user
     * drags.
     */
    internal var nextImage: ImageBean? = null

    override fun createViewBinding(group: ViewGroup?): FragementArrangeBinding {
        return FragementArrangeBinding.inflate(layoutInflater, group, false)
    }

    /**
     * Paints the root view dark grey when the grey-background setting is on and black otherwise;
     * ArrangeRequestListener calls this when a drawable load fails.
     */
    fun updateBackground() {
        val color = if (MediaDatabase.getInstance(App.getAppContext()).isGreyBackgroundEnabled()) ContextCompat.getColor(
            App.getAppContext(), R.color.dark_grey_color
        ) else ContextCompat.getColor(App.getAppContext(), R.color.black)
        (requireViewBinding() as FragementArrangeBinding).rootView.setBackgroundColor(color)
    }

    override fun setupViews(bundle: Bundle?) {
        try {
            this.currentImage = arguments?.getSerializable("image_bean") as ImageBean?
            this.nextImage = arguments?.getSerializable("image_bean_next") as ImageBean?
            if (this.currentImage != null) {
                var requestBuilder: RequestBuilder<*>
                // Items whose type equals 4 load as a drawable with no signature, and
                // ArrangeRequestListener records their failures by path; all other items take the
                // else branch.
                if (this.currentImage!!.imageBean.type == 4) {
                    val path = this.currentImage!!.imageBean.path
                    requestBuilder = Glide.with(App.getAppContext()).asDrawable()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).load(path).placeholder(
                        R.drawable.empty_media
                    )
                        .listener(ArrangeRequestListener(this, path))
                } else {
                    // The signature key combines modified time and path, so a file with a new
                    // modification time gets a new cache key and is loaded again instead of
                    // reusing a cached copy.
                    val requestOptions = RequestOptions()
                    val imagePath: String = this.currentImage!!.imageBean.path
                    requestBuilder = Glide.with(App.getAppContext()).load(imagePath).placeholder(R.drawable.empty_media)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(false)
                        .dontAnimate().apply(requestOptions.signature(
                            ObjectKey(
                                ImageOptions.getSignature(
                                    this.currentImage!!.imageBean.modified,
                                    this.currentImage!!.imageBean.path
                                )
                            )
                        )).listener(ThumbnailLoadListener(this, imagePath))
                }
                // Runs only when the arguments held a current image; without one, customImageView
                // gets no request.
                requestBuilder.into((requireViewBinding() as FragementArrangeBinding).customImageView)
            }
            // The following image is optional: the adapter passes none for the last page, and
            // imageView then gets no request.
            if (this.nextImage != null) {
                Glide.with(App.getAppContext()).load(
                    this.nextImage!!.imageBean.path
                ).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).dontAnimate().apply(
                    RequestOptions().signature(
                        ObjectKey(
                            ImageOptions.getSignature(
                                this.nextImage!!.imageBean.modified,
                                this.nextImage!!.imageBean.path
                            )
                        )
                    )
                ).listener(ImageFailureListener(this)).placeholder(
                    R.drawable.empty_media
                ).into((requireViewBinding() as FragementArrangeBinding).imageView)
            }
        } catch (e: Throwable) {
            // Image loading errors are ignored
        }
        (requireViewBinding() as FragementArrangeBinding).imageView.setAlpha(0.0f)
        (requireViewBinding() as FragementArrangeBinding).customImageView.toMoveListener = object :
            CustomImageView.MoveListener {
            override fun onPress() {
                if (this@ArrangeFragment.listener != null) {
                    this@ArrangeFragment.listener!!.onTap()
                }
            }

            // Progress is horizontal travel over half of (screen width − 300). Alpha follows
            // progress directly, while scale uses progress capped at 1 and lands between 0.75 and
            // 1. For a 1080-wide screen the divisor is 390: moveX 195 gives progress 0.5 and scale
            // 0.875; moveX 390 or more gives scale 1.0; moveX −195 gives targetScale 0.625, which
            // is raised to 0.75.
            override fun onMove(moveX: Float, moveY: Float) {
                var scale = 1.0f
                val progress: Float =
                    moveX / ((DensityUtils.getScreenWidth(App.getAppContext()) - 300) / 2)
                var clampedProgress: Float
                if (progress > 1.0f) {
                    clampedProgress = 1.0f
                } else {
                    clampedProgress = progress
                }
                // With clampedProgress at most 1, 1 − |1 − c| equals c, so targetScale is 0.75 +
                // 0.25 × c and tops out at 1.0.
                val targetScale: Float = 0.75f + ((1.0f - kotlin.math.abs(1.0f - clampedProgress)) * 0.25f)
                if (!(targetScale > 1.0f)) {
                    scale = targetScale
                }
                // Leftward drags make progress negative and would shrink the image below 0.75;
                // this floor stops that.
                if (targetScale < 0.75f) {
                    scale = 0.75f
                }
                (this@ArrangeFragment.requireViewBinding() as FragementArrangeBinding).imageView.setAlpha(progress)
                (this@ArrangeFragment.requireViewBinding() as FragementArrangeBinding).imageView.setScaleX(scale)
                (this@ArrangeFragment.requireViewBinding() as FragementArrangeBinding).imageView.setScaleY(scale)
            }

            override fun onDismissed() {
                if (this@ArrangeFragment.listener != null) {
                    this@ArrangeFragment.listener!!.onReset()
                }
            }

            // Hides imageView and restores its scale only when a listener is attached; without
            // one, imageView keeps its last drag state.
            override fun onDismiss() {
                if (this@ArrangeFragment.listener != null) {
                    this@ArrangeFragment.listener!!.onDismiss()
                    (this@ArrangeFragment.requireViewBinding() as FragementArrangeBinding).imageView.setAlpha(0.0f)
                    (this@ArrangeFragment.requireViewBinding() as FragementArrangeBinding).imageView.setScaleX(1.0f)
                    (this@ArrangeFragment.requireViewBinding() as FragementArrangeBinding).imageView.setScaleY(1.0f)
                }
            }

            // Returns imageView to its hidden, unscaled starting state without notifying the
            // activity.
            override fun onReset() {
                (this@ArrangeFragment.requireViewBinding() as FragementArrangeBinding).imageView.setScaleX(1.0f)
                (this@ArrangeFragment.requireViewBinding() as FragementArrangeBinding).imageView.setScaleY(1.0f)
                (this@ArrangeFragment.requireViewBinding() as FragementArrangeBinding).imageView.setAlpha(0.0f)
            }
        }
    }

    override fun initViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checked before casting, so a host without ArrangeListener leaves listener null instead
        // of failing the cast.
        if (requireActivity() is ArrangeListener) {
            this.listener = requireActivity() as ArrangeListener?
        }
    }

    /**
     * onDismiss is sent from the view's onDismiss, onReset from its onDismissed, and onTap from
     * onPress.
     */
    interface ArrangeListener {
        fun onDismiss()
        fun onReset()
        fun onTap()
    }
}
