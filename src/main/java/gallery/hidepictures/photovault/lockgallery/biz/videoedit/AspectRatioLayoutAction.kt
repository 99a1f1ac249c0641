/*
 * Sizes the video surface to the largest rectangle of the given width-to-height ratio that fits
 * inside the container, filling one axis and shrinking the other. Nothing changes until the
 * container reports a nonzero width and height.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit

// Fits the player view inside the container while keeping the given aspect ratio
class AspectRatioLayoutAction(val container: android.widget.FrameLayout, val activity: VideoEditorActivity, val ratio: Float) : () -> Unit {
    override fun invoke() {
        val width = container.width
            val height = container.height
            if (width > 0 && height > 0) {
                val containerRatio = width.toFloat() / height.toFloat()
                val lp = activity.binding.videoSurface.layoutParams

                // Wider than the container, so fill its width: ratio 16/9 in a 1000x1000 container
                // gives 1000x562, while ratio 0.5 gives 500x1000.
                if (ratio > containerRatio) {
                    lp.width = width
                    lp.height = (width / ratio).toInt()
                } else {
                    lp.height = height
                    lp.width = (height * ratio).toInt()
                }
                activity.binding.videoSurface.layoutParams = lp
            }
    }
}
