package app.ui.callbacks

import android.view.View

/**
 * Click on one speed row of the landscape speed popup: the row's [speed] becomes the popup's
 * selection and goes to the popup's speed listener, which applies it to the video.
 */
class SpeedOptionClickListener(
    private val popup: SpeedPopupView,
    private val speed: Float
) : View.OnClickListener {
    override fun onClick(v: View) {
        popup.selectedSpeed = speed
        popup.onSpeedSelected?.invoke(speed)
    }
}
