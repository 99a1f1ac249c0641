/*
 * Handles two click kinds chosen by kind, casting target, extra and holder to the types that kind
 * needs, so a mismatched kind throws ClassCastException. Kind 0 toggles a feedback reason and
 * restyles its label. Any other kind ends the recycle-bin animation, shows the static icon,
 * records the acknowledgement times and then runs the given action.
 */
package app.feedback

import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.FeedbackView
import prefs.PreferenceStore as FileWriter
import app.task.MultiActionRunnable
import com.airbnb.lottie.LottieAnimationView
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.privacy.PrivateRecycleBinBadgeBinder
import reason.ReasonType as FeedbackReason

class ActionClickListener(val target: Any, val kind: Int, val extra: Any, val holder: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {

            0 -> {

                val reason = target as FeedbackReason
                val reasonAdapter = extra as ReasonAdapter
                val viewHolder = holder as ReasonAdapter.TypeViewHolder

                // Flips the selection, then applies the new style to the label and hides the host
                // view's warning when a callback is set.
                reason.selected =  !reason.selected
                reasonAdapter.applyItemStyle(
                    viewHolder.label, reason.selected
                )
                reasonAdapter.callback?.let {
                    (it.host as FeedbackView).warningTV.visibility = View.GONE
                }


            }

            else -> {
                val lav = target as LottieAnimationView
                val iv = extra as ImageView
                val action = holder as MultiActionRunnable
                if (lav.isAnimating) {
                    lav.cancelAnimation()
                }
                // Listeners are cleared so that no further animation events reach them once the
                // view is hidden.
                lav.removeAllAnimatorListeners()
                lav.visibility = View.GONE
                iv.setImageResource(R.drawable.recycle_bin)
                iv.visibility = View.VISIBLE
                // Backdates the stored time by the recycle bin retention days (App.shutdownTimeoutSeconds) minus 3, floored at 0.
                // With 7 days it stores now minus 4 days (345,600,000 ms); with 2 days it stores
                // now.
                val ts =
                    System.currentTimeMillis() - (App.shutdownTimeoutSeconds - 3).coerceAtLeast(
                        0
                    ) * 24L * 3600 * 1000
                // putLong takes the value first and the key second, and both keys get the same
                // backdated time.
                FileWriter.putLong(
                    ts,
                    "config_private_recycle_bin_ack_ts"
                )
                FileWriter.putLong(
                    ts,
                    "config_private_recycle_bin_anim_played_ts"
                )
                // Clears the badge flag before the action runs, so the action sees the badge as
                // not shown.
                PrivateRecycleBinBadgeBinder.badgeShown = false
                action.run()
            }
        }

    }

}
