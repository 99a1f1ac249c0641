/*
 * Controls video playback speed and the UI for choosing it: a SpeedPopupView added to the activity
 * root in landscape, or a VideoSpeedDialog in portrait. setSpeed applies a value to the video view
 * and reports it through onSpeedChanged, together with a flag for whether it differs from normal
 * speed. toggleSpeedPanel records the current speed, builds the panel with callbacks pointing back
 * to this controller, and marks the option that matches the current speed. isActive is checked
 * before any UI is built.
 */
package app.ui.callbacks

import android.app.Activity
import android.content.res.Configuration
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.XVideoView
import androidx.fragment.app.FragmentActivity
import app.callbacks2.MediaPathComparator
import app.dispatch4.ImageStoryLambda
import app.factory.SwitchSupplier
import app.evronex.ClickDispatcher
import app.media.query.LambdaDispatcher
import app.player.DispatchFunction2
import app.serialization.descriptors.LazyValueFactory
import app.story2.FolderComparator
import com.ga.editor.basecommon.language.LanguageUtils
import androidx.core.content.ContextCompat
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.VideoSpeedDialog
import playback.PlayTimeLineData
import kotlin.math.abs

internal class VideoSpeedController(private val activity: Activity, private val videoView: XVideoView) {

    internal var speed: Float = 1.0f
    private var released = false
    internal var onSpeedChanged: DispatchFunction2? = null

    internal var speedPopup: SpeedPopupView? = null
    private var speedDialog: VideoSpeedDialog? = null

    /**
     * Returns false once released is set or once the activity is finishing or destroyed.
     */
    fun isActive(): Boolean = !released && !activity.isFinishing && !activity.isDestroyed

    /**
     * Each dismissal runs in its own runCatching, so a failure closing the dialog still lets the
     * popup hide.
     */
    fun dismissDialogs() {
        runCatching { speedDialog?.dismiss() }
        runCatching { speedPopup?.hide() }
    }

    internal var previousSpeed: Float? = null

    internal var savedSpeed: Float? = null
    internal var popupMenu: MediaPathComparator? = null

    /**
     * Each check is wrapped, so an exception while reading dialog or popup state counts as not
     * visible.
     */
    val isAnyVisible: Boolean
        get() {
            val d = try { speedDialog?.isShowing == true } catch (e: Exception) { false }
            val p = try { speedPopup?.visibility == View.VISIBLE } catch (e: Exception) { false }
            return d || p
        }

    fun setSpeed(value: Float) {
        speed = value
        videoView.setSpeed(value)

        // The flag is true only when value is more than 0.01 away from 1.0. For example, 1.005
        // counts as normal speed and 1.5 does not.
        onSpeedChanged?.invoke(value, abs(value - 1.0f) > 0.01f)
    }

    fun toggleSpeedPanel() {
        if (!isActive()) return
        // Keeps the speed that was in effect when the panel opened.
        savedSpeed = speed
        val isLandscape = activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        if (isLandscape) {
            if (!isActive()) return

            // Any earlier popup slides out first, and hide() removes it from its parent once that
            // animation ends.
            speedPopup?.hide()

            // If the FragmentActivity, the root or the anchor view is missing, the landscape panel
            // is quietly abandoned.
            val fragAct = activity as? FragmentActivity ?: return
            val root = activity.findViewById<ViewGroup>(R.id.root) ?: return
            val anchor = activity.findViewById<View>(R.id.fl_speed_playing) ?: return


            val popup = SpeedPopupView(fragAct)
            popup.selectedSpeed = speed
            popup.onClose = SwitchingCallback(this, 0)
            popup.onSpeedSelected = LambdaDispatcher(this, 1)
            popup.onHidden = LazyValueFactory(this, 3)
            anchor.setOnClickListener(ClickDispatcher(popup, 1))
            popup.anchorView = anchor

            val running = popup.animatorSet
            if (running == null || !running.isStarted) {
                val rtl = LanguageUtils.isRtl(fragAct)
                // The popup is added invisible, so it is laid out without being seen. While it is
                // in this state, hide() returns without animating.
                popup.visibility = View.INVISIBLE
                if (root.indexOfChild(popup) == -1) {
                    val params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // Wrap-content width and full height, pinned to the end edge; this matches the
                    // X slide that createSlideAnimator uses in landscape.
                    params.gravity = Gravity.END
                    root.addView(popup, params)
                }
                // Row, label and check mark of each option, in the order of popup.speeds
                val itemIds = intArrayOf(2131364248, 2131364249, 2131364252, 2131364253, 2131364256)
                val labelIds = intArrayOf(2131364242, 2131364243, 2131364244, 2131364245, 2131364246)
                val checkIds = intArrayOf(2131364153, 2131364154, 2131364155, 2131364156, 2131364157)
                // The three id arrays must keep the same order and length as popup.speeds, since
                // index i of each refers to the option for speeds[i].
                popup.speeds.forEachIndexed { index, itemSpeed ->
                    val item = popup.findViewById<View>(itemIds[index])!!
                    val check = popup.findViewById<AppCompatImageView>(checkIds[index])!!
                    val label = popup.findViewById<TextView>(labelIds[index])!!
                    if (rtl) {
                        // In RTL layouts the check icon is turned 180 degrees to face the other
                        // way.
                        check.rotation = 180f
                    }
                    // Matches within a tolerance rather than by equality. A selectedSpeed of 1.0
                    // marks the 1.0 option, while 1.25 marks none.
                    if (abs(popup.selectedSpeed - itemSpeed) < 0.01f) {
                        check.visibility = View.VISIBLE
                        label.setTextColor(ContextCompat.getColor(popup.context, 2131099832))
                    } else {
                        check.visibility = View.INVISIBLE
                        label.setTextColor(ContextCompat.getColor(popup.context, 2131099887))
                    }
                    // Each row gets its own listener that carries that row's speed.
                    item.setOnClickListener(SpeedOptionClickListener(popup, itemSpeed))
                }
                popup.post(PlayTimeLineData(4, popup, anchor))
            }
            // Stored so that dismissDialogs and isAnyVisible can reach this popup.
            speedPopup = popup
        } else {
            if (!isActive()) return
            // A new dialog is created on each call, and the field keeps only the latest one.
            speedDialog = VideoSpeedDialog(
                activity, speed,
                onSpeedChanged = ImageStoryLambda(this, 4),
                onClose = FolderComparator(this, 2),
                onSpeedDecreased = SwitchSupplier(this, 2)
            )
            speedDialog?.show()
        }
    }
}
