package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView

/**
 * The app's own Lottie holder (shipped under the androidx package): a FrameLayout filled by one
 * [LottieAnimationView], [a], which plays the asset named through [setLottiePath].
 */
class LottieView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    @JvmField
    val a = LottieAnimationView(context)

    init {
        addView(a, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /** Loads the animation from the asset file at [path] (e.g. "ad_full_loading.json"). */
    fun setLottiePath(path: String) {
        a.setAnimation(path)
    }
}
