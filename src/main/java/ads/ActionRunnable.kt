/*
 * Runs one of several unrelated actions, picked by kind, with its three arguments cast to what
 * that action needs; callers build the runnable and post it, as PangleInitializer does with kind 0
 * on the UI thread. Kind 0 starts Pangle SDK init, kind 3 logs and creates a lock-progress dialog,
 * kind 4 saves entries not matched in another map, and kind 2 dismisses a dialog, shows a toast
 * and runs a callback. Any other kind requests MediaStore write access for a list of URIs. Two
 * results go back through shared holders: a Ref.ObjectRef receives the created dialog, and
 * BaseActivity.pendingUriCallback receives the handler for the write-access result.
 */
package ads

import ads.pangle.LoadCallback as Listener
import android.app.Activity
import android.net.Uri
import android.provider.MediaStore
import app.dispatch7.AppDatabases
import app.lockstats.LockEventLogger
import app.util5.showToastWithDefaults
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import gallery.hidepictures.photovault.lockgallery.biz.DeleteHelper
import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager as LockHelper
import gallery.hidepictures.photovault.lockgallery.biz.lock.FilesLockSource
import gallery.hidepictures.photovault.lockgallery.data.MediaFetcher
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2
import kotlin.jvm.internal.Ref

/**
 * Kind selects the action and how first, second and third are cast. A wrong type for the kind
 * throws ClassCastException.
 * Kinds 1 and 5, media3 player internals, are left out: nothing passes them.
 */
internal class ActionRunnable(
    val first: Any?,
    val kind: Int,
    val second: Any?,
    val third: Any?
) : Runnable {
    override fun run() {
        when(kind) {
            0 -> {
                // The same Activity gives the application context for the SDK and is also handed
                // to InitCallback, which reports the outcome to the listener in third.
                PAGSdk.init((first as Activity).applicationContext, second as PAGConfig, PangleInitializer.InitCallback(third as Listener, first as Activity))
            }
            3 -> {
                LockEventLogger.logEvent("files_lock_progress_show", first as FilesLockSource)
                // The new dialog is written into the caller's ObjectRef so the caller can reach it
                // after this runnable has run.
                val progressDialog2 = ProgressDialog2(
                    (third as LockHelper).activity,
                    2131886945
                )
                (second as Ref.ObjectRef<ProgressDialog2?>).element = progressDialog2
            }
            4 -> {
                // Keys in first with no match in third are collected here; matched keys are
                // removed from third, so third is changed as a side effect.
                val toRemove = HashMap<String, Long>()
                for ((k, v) in (first as HashMap<String, Long>)) {
                    val p = (third as HashMap<String, Long>).remove(k)

                    // Example: first {a=1, b=2}, third {a=5}: a is removed from third and b=2 is
                    // saved.
                    if (p == null) {
                        toRemove[k] = v
                    }
                }

                // Nothing is saved when every key matched.
                if (!toRemove.isEmpty()) {
                    AppDatabases.saveEntries(
                        (second as MediaFetcher).context,
                        toRemove
                    )
                }
            }
            2 -> {
                ((first as Ref.ObjectRef<ProgressDialog?>).element)?.dismissSafely()
                (second as DeleteHelper).activity.showToastWithDefaults(2131886450)
                (third as () -> Unit).invoke()
            }
            else -> {
                val app = first as ArrayList<Uri>
                val callback = second as (Boolean) -> Unit
                val permissions = third as BaseStorageAccessActivity
                try {
                    // An empty list needs no permission, so the callback gets true at once and no
                    // request is started.
                    if (app.isEmpty()) {
                        callback.invoke(true)
                    } else {
                        val intent = MediaStore.createWriteRequest(permissions.contentResolver, app)
                        val intentSender = intent.intentSender
                        // 1012: request code of the write-access result
                        permissions.startIntentSenderForResult(intentSender, 1012, null ,0, 0, 0)
                        // The activity's result handler calls this with the grant outcome; the
                        // second argument is ignored.
                        BaseActivity.pendingUriCallback =  {  permission, _ ->
                            callback.invoke(permission)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    // Any failure, for example from building or starting the request, is reported
                    // as false on the UI thread.
                    e.printStackTrace()
                    permissions.runOnUiThread {
                        callback.invoke(
                            false
                        )
                    }
                }
            }
        }


    }
}
