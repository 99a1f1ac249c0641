/*
 * Shows a dialog that asks the user to grant the draw-over-other-apps permission, then watches for
 * the grant. Tapping the icon, the message or its SETTINGS span opens the system overlay settings
 * screen for this package and starts a poll. The poll works like this: awaitingPermission is set,
 * and PermissionHandler re-checks Settings.canDrawOverlays every 200 ms on the main looper. Back,
 * dismiss and a detected grant all go through logPermissionState, which clears the flag and the
 * pending poll messages so polling stops. If the grant is seen while the host is a live
 * PlayerActivity, that activity is brought back to the front unless skipPlayerLaunch is set.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.viewbinding.ViewBinding
import debuglog.DebugLog
import gallery.hidepictures.photovault.lockgallery.biz.setThrottledClickListener
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.DialogBackgroundPlaybackPermissionBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2
import gallery.hidepictures.photovault.lockgallery.screens.activities.PlayerActivity
import logging.Logger2
import java.lang.ref.WeakReference

class BackgroundPlaybackPermissionDialog(
    val activity: AppCompatActivity,
    val showOnTop: Boolean,
    private val skipPlayerLaunch: Boolean,
    private val onBackPressedCallback: () -> Unit,
    val onAllowed: () -> Unit
) : BaseDialog2(activity, false, true) {

    /**
     * Inflated on first access, from the dialog's own layoutInflater.
     */
    val binding by lazy {
        DialogBackgroundPlaybackPermissionBinding.inflate(layoutInflater)
    }
    override fun getViewBinding(): ViewBinding = binding

    /**
     * Cancelled on dismiss and when the poll sees the grant; when null there is nothing to cancel.
     */
    var toast: Toast? = null
    /**
     * Gate for the poll: PermissionHandler ignores message 1 while this is false, and
     * logPermissionState sets it back to false.
     */
    var awaitingPermission = false
    private val permissionHandler = PermissionHandler(this)

    /** Whether the overlay ("draw over other apps") permission is already granted. */
    val isGranted: Boolean
        get() = Settings.canDrawOverlays(context)

    /** [awaitingPermission] under the name ClickListenerFactory kind 15 uses: a poll is armed. */
    var isPolling: Boolean
        get() = awaitingPermission
        set(value) {
            awaitingPermission = value
        }

    /** The handler that polls the permission (message 1). */
    val handler: Handler
        get() = permissionHandler

    /** Runs when the overlay settings screen has been opened; nothing by default. */
    var onSettingsOpened: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(true)
        // The icon opens the overlay settings through requestPermission, with 600 passed as the
        // throttle interval.
        binding.iconImage.setThrottledClickListener(600L) {
                requestPermission()
            }
        // Runs from the message queue after onCreate. It replaces the message text with a copy in
        // which the literal word SETTINGS is a clickable span, drawn in colorPrimary with no
        // underline or background.
        binding.messageText.post {
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    requestPermission()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(context, R.color.colorPrimary)
                    ds.bgColor = Color.TRANSPARENT
                    ds.isUnderlineText = false
                }
            }

            val spannableString = SpannableString(binding.messageText.text)
            // Example: for the text "Open SETTINGS now", startIndex is 5 and the span covers 5 to
            // 13. If the word is absent, the text is set back unchanged.
            val startIndex = spannableString.toString().indexOf("SETTINGS")
            if (startIndex >= 0) {
                spannableString.setSpan(
                    clickableSpan,
                    startIndex,
                    startIndex + "SETTINGS".length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }


            binding.messageText.text = spannableString
        }
        // The whole message is clickable too, so a tap outside the span still opens settings.
        binding.messageText.setThrottledClickListener(600L) {
            requestPermission()
        }
    }

    /**
     * Opens the system overlay permission screen for this app's package URI, then restarts the
     * poll. Any pending message 1 is removed first so only one poll chain runs, and the first
     * check fires after 200 ms. If startActivity throws, the exception is printed and no poll is
     * scheduled.
     */
    private fun requestPermission() {
        try {
            awaitingPermission = true
            val uri = "package:${context.packageName}".toUri()
            activity.startActivity(
                android.content.Intent(
                    android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri
                )
            )
            awaitingPermission = true
            permissionHandler.removeMessages(1)
            permissionHandler.sendEmptyMessageDelayed(1, 200)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Stops the poll (state 2) before the caller's back callback runs, then lets the base class
     * handle back.
     */
    override fun onBackPressed() {
        logPermissionState(2)
        onBackPressedCallback()
        super.onBackPressed()
    }

    /**
     * Stops the poll (state 4) and hides any toast before the dialog closes.
     */
    override fun dismiss() {
        logPermissionState(4)
        toast?.cancel()
        super.dismiss()
    }

    /**
     * Shared stop point for the poll: it resets awaitingPermission, drops queued message 1 and
     * writes a log line. Callers here pass 2 for back, 3 for a detected grant and 4 for dismiss.
     */
    fun logPermissionState(state: Int) {
        val stateText = when (state) {
            1 -> ""
            2 -> ""
            3 -> ""
            4 -> ""
            else -> ""
        }
        awaitingPermission = false
        permissionHandler.removeMessages(1)
        Logger2.log("204版本, 悬浮窗权限 => ${stateText}")
    }

    // Polls the overlay permission while the dialog waits for the user to grant it
    class PermissionHandler(dialog: BackgroundPlaybackPermissionDialog) : Handler(Looper.getMainLooper()) {
        /**
         * A weak reference, so messages queued on the main looper do not keep the dialog alive.
         * Once the dialog is collected, pending polls are removed and the handler does nothing.
         */
        private val dialogRef = WeakReference(dialog)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val dialog = dialogRef.get() ?: run {
                removeMessages(1)
                return
            }
            // Drops any message other than 1, and any message that arrives after the poll was
            // stopped.
            if (msg.what != 1 || !dialog.awaitingPermission) return
            val granted = Settings.canDrawOverlays(dialog.context)
            DebugLog.logValue("", granted)
            // Not granted yet: the next check is scheduled 200 ms later. The loop runs until the
            // grant, a stop call or collection of the dialog.
            if (!granted) {
                dialog.permissionHandler.sendEmptyMessageDelayed(1, 200)
            } else {
                // Stops further polling before reacting to the grant.
                dialog.logPermissionState(3)
                val activity = dialog.activity
                Logger2.log("204版本, 悬浮窗权限 => 检测到权限已授予，context = ${dialog.context::class.simpleName}, isFinishing = ${activity.isFinishing}, isDestroyed = ${activity.isDestroyed}")
                if(activity is PlayerActivity) {
                    // A finishing or destroyed PlayerActivity is left alone, and the toast is not
                    // touched in that case.
                    if (activity.isFinishing || activity.isDestroyed) return
                    val ctx = dialog.context
                    if (!dialog.skipPlayerLaunch) {
                        val intent = Intent(ctx, PlayerActivity::class.java)
                        // REORDER_TO_FRONT brings an existing PlayerActivity instance forward
                        // instead of stacking a new one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        ctx.startActivity(intent)
                    }
                    dialog.toast?.cancel()
                }
            }
        }
    }

}
