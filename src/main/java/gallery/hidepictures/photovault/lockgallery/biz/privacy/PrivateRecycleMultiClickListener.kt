/*
 * One click listener class serves three unrelated actions, chosen by kind. Its three Any arguments
 * are cast to the types that action needs, and a mismatch throws ClassCastException on click. Kind
 * 0 acknowledges the recycle bin badge, kind 1 closes a reminder dialog, and any other kind
 * toggles a debug banner in a fragment's top frame.
 */
package gallery.hidepictures.photovault.lockgallery.biz.privacy

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import app.callbacks2.ActivityRunnable

import com.airbnb.lottie.LottieAnimationView

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentUiDebugBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog
import gallery.hidepictures.photovault.lockgallery.debug.DebugUIFragment

import kotlin.jvm.internal.Ref

import np.NPFog

import app.player.PlayerBundleHelper

import prefs.PreferenceStore

/** Shared click listener; [kind] selects which of the click actions runs. */
class PrivateRecycleMultiClickListener(
    private val target: Any,
    private val kind: Int,
    private val view: Any,
    private val callback: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val anim = target as LottieAnimationView
                val iv = view as ImageView
                val cb = callback as Runnable
                if (anim.isAnimating) anim.cancelAnimation()
                anim.removeAllAnimatorListeners()
                anim.setVisibility(View.GONE)
                iv.setImageResource(R.drawable.icons_trash_new)
                iv.setVisibility(View.VISIBLE)
                // This is the same offset as PrivateRecycleBinBadgeBinder.offsetByRetentionDays.
                // With App.shutdownTimeoutSeconds at 10, the current time moves back 7 days.
                val nowSec = System.currentTimeMillis()
                val retentionDays = App.shutdownTimeoutSeconds - 3
                val bucket = nowSec - (if (retentionDays >= 0) retentionDays else 0) * 24 * 60 * 60 * 1000L
                // Both preference keys receive the same shifted time.
                PreferenceStore.putLong(bucket, "config_private_recycle_bin_ack_ts")
                PreferenceStore.putLong(bucket, "config_private_recycle_bin_anim_played_ts")
                // Setting the shared flag to false makes later binds show icons_trash_new straight
                // away.
                PrivateRecycleBinBadgeBinder.badgeShown = false
                cb.run()
            }
            1 -> {
                (target as Ref.BooleanRef).element = false
                PlayerBundleHelper.logEvent("sort", "action", "sort_remind_set")
                (view as BaseDialog).dismiss()
                (callback as Function0<Unit>).invoke()
            }
            else -> {
                val ref = target as Ref.BooleanRef
                // element holds the old value, so false means the banner is being turned on.
                val element = ref.element
                ref.element = !element
                val binding = view as FragmentUiDebugBinding
                if (!element) {
                    // Emptying the frame first keeps repeated toggles from stacking banners.
                    binding.topFrame.removeAllViews()
                    val topView = LayoutInflater.from((callback as DebugUIFragment).requireContext()).inflate(R.layout.bar_sale, null, false)
                    // Each !! lookup throws NullPointerException if the inflated layout lacks that
                    // view.
                    val btn_sale = topView.findViewById<TextView>(NPFog.d(2124666989))!!
                    btn_sale.setText("Air Camera-Photo Editor,Collage")
                    val tv_title = topView.findViewById<TextView>(NPFog.d(2124667000))!!
                    tv_title.setText("Air Camera-Photo Editor,Collage")
                    val btn_install = topView.findViewById<Button>(NPFog.d(2124666955))!!
                    btn_install.setText("INSTALL")
                    val iv_top = topView.findViewById<ImageView>(NPFog.d(2124666998))!!
                    iv_top.setImageResource(2131689473)
                    // The view was inflated without a parent, so the frame's default layout params
                    // apply when it is added.
                    binding.topFrame.addView(topView)
                } else {
                    binding.topFrame.removeAllViews()
                }
            }
        }
    }
}
