package gallery.hidepictures.photovault.lockgallery.biz.deepclean.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar

/**
 * The deep-clean scan's progress bar. [startProgress] starts it from zero and runs it on its own
 * towards the end while the scan works (the scan's stages take about four seconds); it stops short
 * of full, as the result layout replaces it once the scan is done.
 */
class ScanProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal
) : ProgressBar(context, attrs, defStyleAttr) {

    private var animator: ValueAnimator? = null

    init {
        isIndeterminate = false
        max = MAX
    }

    /** Restarts the bar from 0 and runs it to 95% over [SCAN_MILLIS]. */
    fun startProgress() {
        animator?.cancel()
        progress = 0
        animator = ValueAnimator.ofInt(0, MAX * 95 / 100).apply {
            duration = SCAN_MILLIS
            interpolator = LinearInterpolator()
            addUpdateListener { progress = it.animatedValue as Int }
            start()
        }
    }

    /** Stops the running bar where it is. */
    fun stopProgress() {
        animator?.cancel()
        animator = null
    }

    override fun onDetachedFromWindow() {
        stopProgress()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val MAX = 1000
        const val SCAN_MILLIS = 4000L
    }
}
