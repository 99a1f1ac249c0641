/*
 * Runs one of five click actions chosen by kind, casting target and extra to the types that action
 * needs: closing a modify-failed dialog and opening feedback, a rating prompt, forwarding a click
 * to a list row, showing a debug page-info bar, and opening the camera from a feedback sheet. Each
 * branch casts without checking, so kind, target and extra must be passed as a matching set or the
 * click throws ClassCastException. The debug branch keeps its state in a pref and on
 * DebugPageInfoOverlay, which holds weak activity and view references plus a main-thread handler.
 * The bar's own close button takes that state down again.
 */
package app.admin

import android.Manifest
import android.app.Activity
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.FeedbackView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.ImgListDirViewHolder
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentDebugToolsBinding
import gallery.hidepictures.photovault.lockgallery.debug.DebugActionClickListener
import gallery.hidepictures.photovault.lockgallery.debug.DebugPageInfoOverlay
import gallery.hidepictures.photovault.lockgallery.debug.PageInfoLifecycleCallback
import gallery.hidepictures.photovault.lockgallery.debug.DebugToolsFragment
import gallery.hidepictures.photovault.lockgallery.zl.feedback.FeedbackActivity
import gallery.hidepictures.photovault.lockgallery.media.utils.RateUtils
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog
import app.callbacks.SwitchingCallback
import app.deferred.getPreferences
import app.feedback.ActionDialogHolder
import app.prefs.PrefStore
import rate.ThanksForAskDialog
import rating.RatingEligibility
import java.lang.ref.WeakReference
import app.dialogs.ModifyFailedDialog

/**
 * kind picks the branch in onClick: 0 to 3 each have a fixed action, and every other value goes to
 * the camera branch. target and extra are untyped so one class can serve all branches.
 */
class ActionClickListener(val kind: Int, val target: Any?, val extra: Any?) : View.OnClickListener {

    /**
     * Builds the rating-prompt listener: kind 1, with the dialog as target and the activity as
     * extra, in the order branch 1 casts them.
     */
    constructor(activity: Activity, dialog: BaseDialog) : this(1, dialog, activity)

    override fun onClick(view: View?) {
        when (kind) {
            // Dismisses the target dialog first. It opens feedback only when the dialog's activity
            // is an AppCompatActivity, and it runs the dialog's listener on every path.
            0 -> {
                (target as BaseDialog).dismiss()
                (extra as ModifyFailedDialog).apply {
                    if (activity is AppCompatActivity) {
                        FeedbackActivity.start(activity, 6, 0)
                    }
                    listener.invoke()
                }
            }
            1 -> {
                // Reported before any branching, so every click is counted, whichever dialog
                // follows.
                SwitchingCallback.reportError("rate", "action", "ask_click")
                val act = extra as Activity
                // The rate prompt appears only if the user has not yet given five stars and
                // RatingEligibility does not rule them out. Otherwise the thanks dialog takes its
                // place, and the target dialog is dismissed after either one.
                if (!act.getPreferences().isFiveStared() && !RatingEligibility.isIneligible(act)) {
                    RateUtils.showRatePrompt(12, act)
                } else {
                    ThanksForAskDialog.show(act)
                }
                (target as BaseDialog).dismiss()
            }
            2 -> {
                // The row's own click handling, set on its root when it was bound.
                (target as ImgListDirViewHolder).itemView.performClick()
            }
            3 -> {
                val act = (target as DebugToolsFragment).requireActivity()
                // The pref is written before the content view is looked up, so page info counts as
                // enabled even when android.R.id.content is missing and no bar is shown.
                PrefStore.put(true, "debug_page_info_enabled")
                val content = act.findViewById<FrameLayout>(android.R.id.content)
                if (content != null) {
                    // The tag lookup keeps one bar per activity: a repeat click reuses the
                    // attached bar instead of adding a second.
                    val existing = content.findViewWithTag<View>("debug_page_info_bar_tag")
                    val updateRunnable = DebugPageInfoOverlay.runnable
                    if (existing != null) {
                        DebugPageInfoOverlay.activityRef = WeakReference(act)
                        DebugPageInfoOverlay.viewRef = WeakReference(existing)
                        // A handler is created only when none is stored, so repeated clicks never
                        // post a second copy of the update runnable. The first run is posted 800
                        // ms later on the main looper.
                        if (DebugPageInfoOverlay.handler == null) {
                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed(updateRunnable, 800L)
                            DebugPageInfoOverlay.handler = handler
                        }
                        DebugPageInfoOverlay.updatePageInfo(act, existing)
                    } else {
                        val density = act.resources.displayMetrics.density
                        // dp is 8 dp converted to pixels and is used for padding, corner radius
                        // and elevation. At density 2.0 it is 16 px, and the text maxWidth comes
                        // to 520 px.
                        val dp = 8 * density

                        // Text
                        val textView = TextView(act).apply {
                            tag = "debug_page_info_text_tag"
                            setTextColor(Color.WHITE)
                            textSize = 11f
                            includeFontPadding = false
                            maxWidth = (260 * density).toInt()
                        }

                        // Declared before the close button so its click lambda captures the
                        // variable. It is assigned only after the bar is attached, and the lambda
                        // reads it at click time, so it sees the registered callback.
                        var pageInfoCallback: PageInfoLifecycleCallback? = null

                        // Close button
                        val closeBtn = TextView(act).apply {
                            text = "✕"
                            setTextColor(Color.parseColor("#FFCDD2"))
                            textSize = 14f
                            gravity = Gravity.CENTER
                            setPadding((10 * density).toInt(), 0, (6 * density).toInt(), 0)
                            // Closing removes the bar, stops its refresh loop and turns the
                            // page info off.
                            setOnClickListener {
                                PrefStore.put(false, "debug_page_info_enabled")
                                // Setting handler to null lets the next enable click create a
                                // fresh handler and restart the updates.
                                DebugPageInfoOverlay.handler?.removeCallbacks(updateRunnable)
                                DebugPageInfoOverlay.handler = null
                                pageInfoCallback?.let { (act as? FragmentActivity)?.supportFragmentManager?.unregisterFragmentLifecycleCallbacks(it) }
                                pageInfoCallback = null
                                // The bar is found again by tag when the button is pressed, so
                                // whatever bar is attached at that moment is removed.
                                content.findViewWithTag<View>("debug_page_info_bar_tag")?.let { bar -> content.removeView(bar) }
                            }
                        }

                        // Container pill
                        val pill = LinearLayout(act).apply {
                            orientation = LinearLayout.HORIZONTAL
                            gravity = Gravity.CENTER_VERTICAL
                            setPadding(dp.toInt(), (4 * density).toInt(), (4 * density).toInt(), (4 * density).toInt())
                            background = GradientDrawable().apply {
                                cornerRadius = dp
                                setColor(Color.parseColor("#B3000000"))
                            }
                            elevation = dp
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            isClickable = true
                            // Touches on the bar go first to
                            // DebugPageInfoOverlay.BarTouchListener.
                            setOnTouchListener(DebugPageInfoOverlay.BarTouchListener())
                            addView(textView)
                            addView(closeBtn)
                            // This tag is how later enable clicks and the close button find the
                            // bar.
                            tag = "debug_page_info_bar_tag"
                        }

                        val params = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            Gravity.TOP or Gravity.START
                        ).apply {
                            // Anchored top-start with margins of 12 dp and 80 dp. At density 2.0
                            // that is 24 px from the left and 160 px from the top.
                            leftMargin = (12 * density).toInt()
                            topMargin = (80 * density).toInt()
                        }
                        content.addView(pill, params)
                        // Weak references mean the stored activity and bar do not keep a finished
                        // activity from being garbage collected.
                        DebugPageInfoOverlay.activityRef = WeakReference(act)
                        DebugPageInfoOverlay.viewRef = WeakReference(pill)
                        if (DebugPageInfoOverlay.handler == null) {
                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed(updateRunnable, 800L)
                            DebugPageInfoOverlay.handler = handler
                        }
                        // Fills the bar right away rather than waiting 800 ms for the first posted
                        // run.
                        DebugPageInfoOverlay.updatePageInfo(act, pill)

                        // Tie the bar to the activity's fragment lifecycle
                        val callback = PageInfoLifecycleCallback(act, pill)
                        pageInfoCallback = callback
                        (act as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(
                            callback,
                            true
                        )
                    }
                }
                (extra as FragmentDebugToolsBinding).switchFourth.isChecked = false
            }
            else -> {
                // Any kind other than 0 to 3 lands here; target must be an ActionDialogHolder and
                // extra the sheet to close.
                val sheet = extra as BottomSheetDialog
                (target as ActionDialogHolder).apply {
                    val host = activity as Activity
                    (feedbackView as FeedbackView).apply {
                        // return@run skips the camera check and falls through to openCamera(host)
                        // when the manifest lacks CAMERA or the package lookup fails. The plain
                        // return below leaves onClick, so openCamera(host) never runs twice.
                        run {
                            try {
                                // GET_PERMISSIONS is the flag that fills requestedPermissions from
                                // this app's manifest. NameNotFoundException is the only failure
                                // caught.
                                val packageInfo: PackageInfo? = context.packageManager.getPackageInfo(
                                    context.packageName, PackageManager.GET_PERMISSIONS)

                                // Get the permissions requested by the app
                                val requestedPermissions: Array<String>? = packageInfo?.requestedPermissions

                                // Check if permissions are requested
                                if (requestedPermissions == null || requestedPermissions.isEmpty()) {
                                    return@run
                                }
                                // Check for the camera permission
                                if (!requestedPermissions.asList().contains(Manifest.permission.CAMERA)) {
                                    return@run
                                }
                            } catch (e: PackageManager.NameNotFoundException) {
                                e.printStackTrace()
                                return@run
                            }
                            // openCamera(host) runs only when camera permission is already granted;
                            // the sheet is dismissed on both paths.
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                                openCamera(host)
                                sheet.dismiss()
                            } else {
                                // openCamera(host) is not called on this path; request code 1001 is
                                // what the permission result will carry.
                                ActivityCompat.requestPermissions(host, arrayOf(Manifest.permission.CAMERA), 1001)
                                sheet.dismiss()
                            }
                            return
                        }
                        openCamera(host)
                        sheet.dismiss()
                    }
                }
            }
        }
    }
}
