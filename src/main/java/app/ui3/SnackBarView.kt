/*
 * Shows a bottom status bar over an activity's decor view with a message, a success or failure
 * icon and an underlined action link. show attaches the view once, restyles it, slides it up to
 * translationY 0 and posts a delayed message. SnackMessageCallback handles that message by sliding
 * the view back down by hiddenOffset. cancelTimeout drops that message and hides the view, and it
 * runs from onStop of the process lifecycle, which the view observes only while attached.
 * setCompact switches between a full-width layout with the action shown and a centered
 * wrap-content layout without it.
 */
package app.ui3

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import app.common.hasNavigationBar
import app.helpers.ActivityStack
import utils.DensityUtils
import app.settings.ErrorReporter
import app.util5.TextViewUtils
import app.util5.getBottomInset
import app.util5.hide
import app.util5.show
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.dialog.DebugClickListener
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils

/**
 * While attached, every instance observes the whole process, so a pending dismiss is cancelled
 * whenever the app leaves the foreground.
 */
class SnackBarView(context: Context) : FrameLayout(context), DefaultLifecycleObserver {

    /**
     * Distance below the resting place that the slide-in starts from and the dismissal returns to,
     * recomputed on each show.
     */
    var hiddenOffset: Float = 0F
    var activity: Activity? = null
    /**
     * The only message code SnackMessageCallback acts on.
     */
    val messageWhat = 0x01
    val messageHandler = Handler(SnackMessageCallback(this))

    init {
        // Ui binding
        LayoutInflater.from(getContext()).inflate(R.layout.layout_snack_bar_view, this)
        val textAction = findViewById<TextView>(R.id.tvActionText)!!
        TextViewUtils.setUnderline(textAction)
        // This fixed id lets show find an attached instance through the decor view and skip adding
        // it again.
        this.id = R.id.snack_root_view
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Besides dropping the pending slide-out, this hides the view at once instead of animating
        // it away.
        cancelTimeout()
    }

    fun cancelTimeout() {
        // Failures are logged through ErrorReporter and not rethrown.
        runCatching {
            messageHandler.removeCallbacksAndMessages(null)
            hide()
        }.onFailure(ErrorReporter::logError)
    }

    fun setActionText(text: String) {
        findViewById<TextView>(R.id.tvActionText)!!.text = text
    }

    fun show(
        activity: Activity?,
        actionText: String,
        bottomOffset: Int,
        delayTimeMs: Long,
        isActionSucceed: Boolean,
        actionCallback: () -> Unit
    ) {
        // Avoid crash
        if (activity == null || activity.isDestroyed || activity.isFinishing) return
        runCatching {
            this@SnackBarView.activity = activity
            // Example: bottomOffset 100 px, bottom inset 48 px and 62 dp at density 2 (124 px)
            // give bottomSpan = 272 px.
            val btnSize = DensityUtils.dpToPx(activity, 62F)
            var bottomSpan: Int = bottomOffset
            if (hasNavigationBar(activity)){
                bottomSpan += App.AppUtils.getAppContext().getBottomInset()
            }
            bottomSpan += btnSize

            // Look for an already attached snack view
            val frameView = activity.window.decorView.findViewById<FrameLayout>(R.id.snack_root_view)
            LogUtils.log("SnackView show: $frameView")

            // Snack bar frame
            val frameLayout = findViewById<LinearLayout>(R.id.snackFrame)!!

            // Update ui appearance
            frameLayout.setBackgroundResource(if (isActionSucceed) R.drawable.snack_view_bg_alt else R.drawable.snack_view_bg)
            findViewById<ImageView>(R.id.ivStatus)!!.setImageResource(if (isActionSucceed) R.drawable.ic_snack_check else R.drawable.ic_snack_cancel)
            findViewById<ImageView>(R.id.ivStatus)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvBottomText)!!.text = actionText

            // Action click
            findViewById<TextView>(R.id.tvActionText)!!.setOnClickListener(
                DebugClickListener(0x06, this@SnackBarView, actionCallback)
            )
            // Add to activity
            if (frameView == null) {
                // These params apply only on first attach, so later calls keep the margin from the
                // first show even if bottomOffset changes.
                val lp = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                lp.gravity = Gravity.BOTTOM or Gravity.CENTER
                lp.bottomMargin = bottomSpan
                // The screen width replaces the WRAP_CONTENT width set above.
                lp.width = DensityUtils.getScreenWidth(activity)

                val decor = this@SnackBarView.activity?.window?.decorView as ViewGroup
                decor.addView(this@SnackBarView, lp)
            }

            // Show with animation
            this@SnackBarView.show()
            // Unlike bottomSpan, this leaves out the navigation inset. Example: height 120, offset
            // 100 and 124 px for the button give 344. Right after the first attach the view may
            // not be measured yet, so its height can count as 0.
            this@SnackBarView.hiddenOffset = this@SnackBarView.measuredHeight.toFloat() + bottomOffset + btnSize
            this@SnackBarView.translationY = hiddenOffset
            this@SnackBarView.animate()
                .translationY(0F)
                .setDuration(250L)
                .start()

            // Dismiss after timeout
            this@SnackBarView.messageHandler.removeCallbacksAndMessages(null)
            // The delay counts from this call, not from the end of the 250 ms slide-in.
            this@SnackBarView.messageHandler.sendEmptyMessageDelayed(this@SnackBarView.messageWhat, delayTimeMs)
        }.onFailure { ex -> LogUtils.log("SnackView show error: ${ex.message}") }
    }

    /**
     * Edits the existing layout params and assigns them back so the new layout is requested.
     */
    fun setCompact(compact: Boolean) {
        // Ui binding
        val frameLayout = findViewById<LinearLayout>(R.id.snackFrame)!!
        val statusText = findViewById<TextView>(R.id.tvBottomText)!!
        val actionText = findViewById<TextView>(R.id.tvActionText)!!
        if (compact) actionText.show() else actionText.hide()

        // Modify layout parameters
        val textLp = statusText.layoutParams as LinearLayout.LayoutParams
        val frameLp = frameLayout.layoutParams as FrameLayout.LayoutParams
        val pad10Dp = DensityUtils.dpToPx(context, 10F)
        // In compact mode the text gets zero width and weight 1, so it takes the space left beside
        // the action link.
        if (compact) {
            val pad16Dp = DensityUtils.dpToPx(context, 16F)
            // Compact mode matches parent
            textLp.width = 0
            textLp.weight = 1F
            frameLp.width = FrameLayout.LayoutParams.MATCH_PARENT
            frameLp.gravity = Gravity.BOTTOM
            frameLayout.setPaddingRelative(pad16Dp, pad10Dp, pad16Dp, pad10Dp)
        } else {
            val pad24Dp = DensityUtils.dpToPx(context, 24F)
            textLp.width = FrameLayout.LayoutParams.WRAP_CONTENT
            textLp.weight = 0F
            frameLp.width = FrameLayout.LayoutParams.WRAP_CONTENT
            frameLp.gravity = Gravity.BOTTOM or Gravity.CENTER
            frameLayout.setPaddingRelative(pad24Dp, pad10Dp, pad24Dp, pad10Dp)
        }
        statusText.layoutParams = textLp
        frameLayout.layoutParams = frameLp
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered on attach and removed on detach, so detached instances get no onStop.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onDetachedFromWindow() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        this.animation?.cancel()
        this.hide()
        // The view is removed from the saved activity's decor only when ActivityStack reports that
        // activity alive.
        if (ActivityStack.isAlive(activity)) {
            (this.activity?.window?.decorView as? ViewGroup)?.removeView(this)
        }
        super.onDetachedFromWindow()
    }
}
