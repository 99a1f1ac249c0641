package banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * The frame a banner ad sits in. It keeps the banner's space while the ad loads, so the screen
 * does not jump when it arrives, and it is never wider than [MAX_WIDTH] (set by App from the
 * resources; 0 leaves the width free), centring the banner in what it is given.
 */
class BannerFixSpaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        @JvmField
        var MAX_WIDTH: Int = 0
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthSpec = widthMeasureSpec
        val size = MeasureSpec.getSize(widthMeasureSpec)
        if (MAX_WIDTH > 0 && size > MAX_WIDTH) {
            widthSpec = MeasureSpec.makeMeasureSpec(MAX_WIDTH, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthSpec, heightMeasureSpec)
    }

    /** Shows [ad] in place of what the frame held. */
    fun setBanner(ad: View?) {
        removeAllViews()
        if (ad == null) return
        (ad.parent as? android.view.ViewGroup)?.removeView(ad)
        addView(ad, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
    }
}
