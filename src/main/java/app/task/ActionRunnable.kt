/*
 * Runs one of five jobs picked by kind, using the target and two arguments. The jobs are:
 * forwarding two values to a listener, attaching a wrapped observer to a live event, reconciling a
 * file's date taken, sizing a popup to a view, and chaining a task. Each branch casts its inputs
 * itself, so posting the wrong types throws ClassCastException from run. The date branch swallows
 * every failure inside runCatching, and the last branch routes failures to a completion source;
 * casts made outside those guards still throw.
 */
package app.task

import android.content.Context
import android.widget.ListPopupWindow
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.gms.tasks.Task as PendingResult
import com.google.android.gms.tasks.TaskCompletionSource as ResultSource
import com.ga.editor.basecommon.liveeventbus.LiveEvent
import com.ga.editor.basecommon.liveeventbus.ObserverWrapper
import dates.DateUtils
import utils.DensityUtils
import ext.ContextExt
import gallery.hidepictures.photovault.lockgallery.biz.DialogUpdateRunnable
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.DateInfoDialog
import gallery.hidepictures.photovault.lockgallery.screens.activities.DateMismatchRunnable
import gallery.hidepictures.photovault.lockgallery.screens.activities.DateTakenRunnable
import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.SetSecurityQuestionFragment
import listeners.CompletionListener
import java.util.concurrent.Callable as TaskFactory
import java.io.File
import java.util.concurrent.Executor

/**
 * All three values are public JVM fields whose meaning depends entirely on kind; any kind other
 * than 0 to 3 takes the task-chaining branch.
 */
class ActionRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val dispatcher = target as androidx.media3.exoplayer.audio.a_2
                val player = dispatcher.b.`this$0`
                val analyticsListener = player.r
                // Reaches r through the dispatcher's b and its outer instance, then passes both
                // arguments to X unchanged.
                analyticsListener.X(
                    firstArg as androidx.media3.common.m_2,
                    secondArg as androidx.media3.exoplayer.g_2
                )
            }
            1 -> {
                val event = target as LiveEvent<*>
                // A null observer makes this branch do nothing. Otherwise the observer is wrapped
                // first, so the event's live data holds the wrapper rather than the caller's
                // observer, and firstArg must be a LifecycleOwner.
                val observer = secondArg as Observer<Any?>?
                if (observer != null) {
                    val otherObserver = ObserverWrapper(observer)
                    event.liveData.observe(firstArg as LifecycleOwner, otherObserver)
                }
            }
            2 -> {
                // Compares the known dates of the file and stores a corrected date taken
                val simpleActivity = target as SimpleActivity
                val filePath = firstArg as String
                val callback = secondArg as DateInfoDialog

                // Any exception from the queries, file access or the DAO is swallowed here, so
                // nothing after the failing step runs and callbacks already posted to the UI stay
                // posted.
                runCatching {
                    val mediaStoreDate = ContextExt.getMediaStoreDateTaken(simpleActivity, filePath, null, 14)
                    // The media store date is posted to the dialog before any comparison, so it is
                    // shown even when no correction follows.
                    simpleActivity.runOnUiThread(DateTakenRunnable(callback, mediaStoreDate))
                    val savedDate = ContextExt.getSavedDateTaken(simpleActivity, filePath, false)
                    // A positive saved date is only rewritten when it differs from the media store
                    // value; equal dates leave everything as is.
                    if (savedDate > 0) {
                        if (mediaStoreDate != savedDate) {
                            val lastModified = File(filePath).lastModified()
                            simpleActivity.runOnUiThread(DateMismatchRunnable(callback, savedDate, lastModified))
                            var targetPath = filePath
                            // Paths inside the recycle bin are stored with that folder prefix
                            // swapped for "recycle_bin". For example, with a bin path of /x/bin,
                            // /x/bin/a.jpg is saved as recycle_bin/a.jpg; other paths are stored
                            // as given.
                            if (filePath.startsWith(ContextExt.getRecycleBinPath(simpleActivity), false)) {
                                targetPath = filePath.replaceFirst(
                                    ContextExt.getRecycleBinPath(simpleActivity), "recycle_bin", false
                                )
                            }
                            val path = targetPath
                            // The same picked date goes to both the saved-date store and the
                            // medium DAO, so the two records match.
                            ContextExt.saveDateTaken(simpleActivity, path, DateUtils.pickValidDate(savedDate, lastModified))
                            ContextExt.getMediumDao(simpleActivity)
                                .updateDateTaken(DateUtils.pickValidDate(savedDate, lastModified), path)
                        }
                    } else {
                        val lastModified2 = File(filePath).lastModified()
                        // With no saved date, a correction happens only when the media store date
                        // is missing or later than the file's modification time. For example, 0
                        // against 1000 corrects, while 500 against 1000 does not.
                        if (mediaStoreDate <= 0 || mediaStoreDate > lastModified2) {
                            simpleActivity.runOnUiThread(DialogUpdateRunnable(callback, mediaStoreDate, lastModified2, 1))
                            var targetPath2 = filePath
                            if (filePath.startsWith(ContextExt.getRecycleBinPath(simpleActivity), false)) {
                                targetPath2 = filePath.replaceFirst(
                                    ContextExt.getRecycleBinPath(simpleActivity), "recycle_bin", false
                                )
                            }
                            val path2 = targetPath2
                            // Here savedDate is at most zero, so pickValidDate receives it
                            // together with the file's modification time.
                            ContextExt.saveDateTaken(simpleActivity, path2, DateUtils.pickValidDate(savedDate, lastModified2))
                            ContextExt.getMediumDao(simpleActivity)
                                .updateDateTaken(DateUtils.pickValidDate(savedDate, lastModified2), path2)
                        }
                    }
                }
            }
            3 -> {
                // The !! throws if the fragment's binding is gone, so this must run while its view
                // exists.
                val binding = (firstArg as SetSecurityQuestionFragment).binding!!
                val measuredWidth = binding.questionView.getMeasuredWidth()
                val listPopupWindow = target as ListPopupWindow
                listPopupWindow.width = measuredWidth
                // Width follows the question view's measured width; height is a fixed 200dp
                // converted to pixels, with secondArg as the Context.
                listPopupWindow.height = DensityUtils.dpToPx(secondArg as Context, 200f)
            }
            else -> {
                val factory = target as TaskFactory<*>
                val executor = firstArg as Executor
                val callback = secondArg as ResultSource<*>
                // If the factory throws, or its result is not a Task, the exception is set on the
                // completion source so its task fails. Otherwise completion is handed to the
                // listener built around that source, run on the given executor.
                try {
                    (factory.call() as PendingResult<*>).addOnCompleteListener(executor, CompletionListener(callback, 17))
                } catch (exc: Exception) {
                    callback.setException(exc)
                }
            }
        }
    }
}
