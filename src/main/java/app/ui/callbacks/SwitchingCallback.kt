package app.ui.callbacks

import android.view.View
import gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout
import app.videospeed.PlaybackController

/**
 * Callback whose body is chosen by [kind]; [target] is the object it works on. It serves as a
 * no-argument callback and as a click callback that receives the clicked view.
 *
 * kind 0: the close button of the landscape speed popup of a [VideoSpeedController] was used: the
 * speed last picked in the popup (or the current speed when the popup is gone) is applied to the
 * video.
 * kind 19: the first (share) button of a [NormalBottomActionsLayout] was clicked: the layout's
 * action listener gets SHARE.
 */
class SwitchingCallback(
    private val target: Any,
    private val kind: Int
) : () -> Unit, (View) -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val controller = target as PlaybackController
                val speed = controller.popupView?.selectedSpeed ?: controller.speed
                controller.setSpeed(speed)
            }

            19 -> (target as NormalBottomActionsLayout).onActionClick.invoke(
                NormalBottomActionsLayout.BottomActionType.SHARE
            )

            else -> throw IllegalStateException("SwitchingCallback: no behaviour for kind $kind")
        }
    }

    /** The click form: the clicked view is not needed by any kind, so it runs [invoke]. */
    override fun invoke(view: View) {
        invoke()
    }
}
