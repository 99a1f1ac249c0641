/*
 * Dispatches one of several UI actions, picked by an integer kind, over two untyped arguments that
 * invoke casts to the types each kind needs. The actions include clearing stored data, gating a
 * callback on a StateFlow flag, posting delayed work, opening the document-tree picker and popping
 * the back stack. Kinds 1 and the fallback forward to other calls and return their results. The
 * remaining kinds return Unit.
 */
package app.dispatch7

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import ads.inmobi.init.ExceptionLogger
import androidx.appcompat.app.AppCompatActivity as ActionBarHost
import analytics.EventLogger
import app.util5.showToast
import com.lanbetec.photoeditor.view.EditorTask
import com.inmobi.media.k_2
import com.inmobi.media.q_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.`S$f`
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.l_2
import com.bramerel.edit.neweditor.adjust.FixRangeDelayedEnabler
import com.bramerel.edit.neweditor.adjust.FixRangeRVHelper
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanSelectActivity
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityCleanSelectBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorFixRangePanelBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.debug.DebugFileBrowserFragment
import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog
import kotlinx.coroutines.flow.StateFlow
import java.io.File

class UiActionTask(val kind: Int, val first: Any, val second: Any) :
    () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val activity = first as BaseSimpleActivity
                try {
                    // deleteRecursively reports partial failure through its Boolean result, which
                    // is ignored here, rather than by throwing. Only exceptions from the later
                    // steps reach the catch. The EditorTask callback runs only after every step
                    // has succeeded.
                    activity.filesDir.deleteRecursively()
                    AppDatabases.getRecordDao(activity).clearTrash()
                    AppDatabases.getThumbnailDao(activity).clearAlbums()
                    activity.showToast(R.string.recycle_files_cleared)
                    (second as EditorTask).invoke()
                } catch (e: Exception) {
                    DebugLog.logError("unknown_error")
                    activity.showToast(R.string.unknown_error_occurred, 0, true)
                }
                return Unit
            }

            1 -> return `S$f`.a(
                first as Lifecycle,
                second as l_2
            )

            2 -> {
                @Suppress("UNCHECKED_CAST")
                if ((first as StateFlow<*>).value as Boolean) (second as () -> Any?).invoke()
                return Unit
            }

            3 -> {
                val helper = first as FixRangeRVHelper
                // The enabler is posted on the range list to run 100 ms later, with the panel
                // binding, the helper and 1 as its arguments.
                helper.binding.rangeList.postDelayed(
                    FixRangeDelayedEnabler(
                        second as EditorFixRangePanelBinding,
                        helper,
                        1
                    ), 100L
                )
                return Unit
            }

            4 -> {
                val activity = second as CleanSelectActivity
                val binding = activity.requireViewBinding() as ActivityCleanSelectBinding
                @Suppress("UNCHECKED_CAST")
                (first as (Int) -> Any?).invoke(binding.bottomBar.measuredHeight)
                return Unit
            }

            5 -> {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply {
                    putExtra("android.content.extra.SHOW_ADVANCED", true)
                }
                val reference = first as BaseStorageAccessActivity
                if (intent.resolveActivity(reference.packageManager) == null) {
                    intent.type = "*/*"
                }
                if (intent.resolveActivity(reference.packageManager) != null) {
                    // pendingPath is stored before the picker starts, so it is already set when
                    // the result for request code 1000 comes back.
                    reference.pendingPath = second as String
                    reference.startActivityForResult(intent, 1000)
                } else {
                    reference.showToast(R.string.unknown_error_occurred, 0, true)
                }
                return Unit
            }

            6 -> {
                @Suppress("UNCHECKED_CAST")
                (first as ViewPagerActivity).processPaths(second as ArrayList<String>, 0)
                return Unit
            }

            7 -> {
                (first as DebugFileBrowserFragment).openWithSystemViewer(
                    second as File
                )
                return Unit
            }

            8 -> {
                // The analytics event is sent before the liveness check, so it is logged even when
                // the activity is finishing.
                val value = ExceptionLogger.concat("setqst_retention_click", "_0", "value")
                EventLogger.logAndSend("setpassword_new", "action", value, "SendGA: setpassword_new -> ", value)
                val activity =
                    first as ActionBarHost
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val target = second as FragmentManager
                    // Acts only while the host is alive, and pops the back stack only while the
                    // state is not saved.
                    if (!target.isStateSaved) {
                        // Popping after the state is saved would throw an IllegalStateException.
                        // popBackStack only enqueues the pop, which then runs asynchronously.
                        target.popBackStack()
                    }
                }
                return Unit
            }

            else -> return q_2.a(first as Context, second as k_2)
        }
    }


}
