/*
 * Runs one of three branches chosen by caseIndex, casting the four untyped constructor arguments
 * to the types that branch expects. Branch 2 works on an activity: it dismisses a held
 * copy-progress dialog, hides the keyboard, hands a folder item to a callback and records a screen
 * event. Branch 3 and the else branch report a message through the LockFilesManager's activity,
 * then call a callback with false.
 */
package ads.inmobi.init

import analytics.AnalyticsConstants
import app.gallery.model.FolderItem
import app.dispatch2.RunnableDispatcher
import androidx.appcompat.app.AlertDialog
import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.CopyProgressDialog
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2
import gallery.hidepictures.photovault.lockgallery.media.utils.ToastUtils
import kotlin.jvm.internal.Ref
import helpers.ActivityHelper

// Runs one of several posted tasks; caseIndex selects which one and how the arguments are read.
// Kind 0 (InMobi native media-view attach) and kind 1 (myTarget SDK video loader internals) are left out: nothing passes them.
public class DispatchRunnable(
    public val primary: Any?,
    public val secondary: Any?,
    public val tertiary: Any?,
    public val extra: Any?,
    public val caseIndex: Int
) : Runnable {

    /**
     * Each cast throws ClassCastException if the arguments do not match the chosen branch, and
     * generic element types are not checked at run time.
     */
    override fun run() {
        when (caseIndex) {
            2 -> {
                val activity = primary as BaseSimpleActivity
                // Returning here skips the dismissal, the callback and the tracking call together.
                if (activity.isDestroyed || activity.isFinishing) {
                    return
                }
                (secondary as Ref.ObjectRef<CopyProgressDialog?>).element?.dismissOnUiThread()
                ActivityHelper.hideKeyboard(activity)
                (tertiary as (FolderItem) -> Unit).invoke(extra as FolderItem)
                AnalyticsConstants.trackScreen()
            }
            3 -> {
                val message = primary as String?
                val dialog = secondary as LockFilesManager
                // A non-null message is shown in an alert, and a null message falls back to a
                // short toast.
                if (message != null) {
                    AlertDialog.Builder(dialog.activity, 2131952016)
                        .setTitle(dialog.activity.getString(2131886828))
                        .setMessage(message)
                        .setPositiveButton(2131887157, null)
                        .show()
                } else {
                    ToastUtils.showToastResShort(2131886828, dialog.activity)
                }
                // runOnUiThread runs this at once on the UI thread and otherwise queues it, so
                // whether it runs before the callback below depends on the calling thread.
                dialog.activity.runOnUiThread(
                    RunnableDispatcher(extra as Ref.ObjectRef<*>, 10)
                )
                (tertiary as (Boolean) -> Unit).invoke(false)
            }
            else -> {
                // Covers every caseIndex other than 2 and 3.
                val message2 = primary as String?
                val dialog2 = secondary as LockFilesManager
                if (message2 != null) {
                    AlertDialog.Builder(dialog2.activity, 2131952016)
                        .setTitle(dialog2.activity.getString(2131886828))
                        .setMessage(message2)
                        .setPositiveButton(2131887157, null)
                        .show()
                } else {
                    ToastUtils.showToastResShort(2131886828, dialog2.activity)
                }
                (tertiary as Ref.ObjectRef<ProgressDialog2?>).element?.dismiss()
                (extra as (Boolean, Set<Any>) -> Unit).invoke(false, emptySet<Any>())
            }
        }
    }
}
