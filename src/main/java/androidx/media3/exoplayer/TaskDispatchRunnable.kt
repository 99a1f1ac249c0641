/*
 * Runs one of five jobs chosen by type over four untyped slots, casting each slot to what that job
 * expects, so callers must fill first to fourth as the chosen branch reads them. Types 0 and 3
 * forward period and event arguments to other objects. Type 1 fills a properties dialog. Type 2
 * restores media from the recycle table into private folders on the running thread and reports
 * progress on the UI thread. Any other type hands an event to a named backend and reports the
 * outcome through a callback.
 */
package androidx.media3.exoplayer

import android.app.Activity
import android.graphics.Point
import android.util.Pair
import android.widget.TableRow
import android.widget.TextView
import app.callbacks.TaggedDispatcher
import app.callbacks.TextFormatter
import app.dispatch5.ScheduleEvent
import app.dispatch6.MiscTaskRunnable
import app.dispatch6.MultiTaskRunnable
import app.dispatch7.AppDatabases
import app.gallery.model.PrivateFolder
import app.helpers.DebugLog
import app.util5.DurationFormatter
import app.util5.ResolutionFormat
import app.util5.ViewUtils
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderStore
import gallery.hidepictures.photovault.lockgallery.media.utils.AppConfigUtils
import guard.ActivityGuard
import listeners.FileOperationListener

/**
 * Runs one of several tasks, selected by [type], on the objects it was given.
 */
class TaskDispatchRunnable(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?, @JvmField val type: Int) : Runnable {
    /**
     * A slot holding the wrong type fails with ClassCastException at its cast inside the branch.
     */
    override fun run() {
        when (type) {
            0 -> {
                // Passes the pair's two parts, then the third and fourth slots, in that order, to
                // k on the object reached through first.
                val mediaPeriodId = (first as U_2.a_2).`this$0`.h
                val timestamp = second as Pair<Int, androidx.media3.exoplayer.source.l_2.b_2>
                mediaPeriodId.k(timestamp.first, timestamp.second, third as q1.i_2, fourth as q1.j_2)
            }
            1 -> {
                // Reading value creates the binding on first access if needed. The later casts
                // expect resolution as a Point, size as an Int and last-modified as a String, each
                // of which may be null.
                val binding = (fourth as Lazy<DialogPropertiesBinding>).value
                // Each lookup finds the row by id, then the shared property_value id inside it,
                // and the !! throws if the layout lacks either view.
                val resolutionValueTv = binding.root.findViewById<TableRow>(R.id.resolution)!!.findViewById<TextView>(R.id.property_value)!!
                val sizeValueTv = binding.root.findViewById<TableRow>(R.id.size)!!.findViewById<TextView>(R.id.property_value)!!
                val lastModifiedValueTv = binding.root.findViewById<TableRow>(R.id.last_modified)!!.findViewById<TextView>(R.id.property_value)!!
                // A row is shown only when its value is non-null, so for example a null Point
                // hides the resolution row and leaves its text untouched.
                ViewUtils.setVisible(binding.root.findViewById(R.id.resolution), (first as Point?) != null)
                ViewUtils.setVisible(binding.root.findViewById(R.id.size), (second as Int?) != null)
                ViewUtils.setVisible(binding.root.findViewById(R.id.last_modified), (third as String?) != null)

                (first as Point?)?.let { resolutionValueTv.text = ResolutionFormat.formatResolution(it) }
                (second as Int?)?.let { sizeValueTv.text = DurationFormatter.format(it) }
                (third as String?)?.let { lastModifiedValueTv.text = it }
            }
            2 -> {
                // The restore runs only while the activity is alive. Otherwise nothing is restored
                // and only the guard is notified.
                val activity = first as Activity?
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    // Loaded once up front. Folders created below are appended to this list, so
                    // later items with the same name reuse them instead of inserting another
                    // folder.
                    val folderList = PrivateFolderStore.loadFolders()
                    val recycleBeans = second as ArrayList<MediumParcel>
                    val total = recycleBeans.size
                    // Logs the totals before any work starts. The third slot maps a medium id to
                    // the folder name it is restored into.
                    DebugLog.logMessage(TaggedDispatcher.newBuilderWithParts(total, "start: total=", ", recycleBeans.size=")
                        .append((third as HashMap<String, String>).size).append(", folderList.size=").append(folderList?.size ?: 0).toString())
                    var restored = 0
                    // Items are handled in order, and each one is looked up again by its media id,
                    // so an item no longer in the recycle table is skipped without counting.
                    // Example: with a total of 3 and the second item missing, progress reads 1/3,
                    // then 2/3, and restored ends at 2.
                    for (index in 0 until total) {
                        val dbId = recycleBeans[index].mediaId
                        val mediumFromRecycle = AppDatabases.getRecordDao(App.AppUtils.getAppContext()).queryRecycleByID(dbId)
                        if (mediumFromRecycle != null) {
                            // This name is used when the map holds no folder for the medium.
                            val defaultName = activity.getString(R.string.albums)
                            val recycleMap = third as HashMap<String, String>
                            val hasRecordInRecycle = recycleMap.keys.contains(mediumFromRecycle.id)
                            DebugLog.logMessage("item[$index] dbID=$dbId, mediumId=${mediumFromRecycle.id}, path=${mediumFromRecycle.path}, hasRecycleRecord=$hasRecordInRecycle")
                            // With a record the medium returns to its recorded folder; without one
                            // it goes to the default folder.
                            if (hasRecordInRecycle) {
                                val folderName = recycleMap[mediumFromRecycle.id]
                                // An existing folder with that name is reused by its id. Otherwise
                                // a new folder is stamped with the current time and inserted, and
                                // its returned id is used.
                                if (AppConfigUtils.extractKeys(folderList).contains(folderName)) {
                                    val folderId = AppConfigUtils.getValueByKey(folderName, folderList)
                                    mediumFromRecycle.folderId = folderId
                                    DebugLog.logMessage("  -> by record, reuse existing folder: name=$folderName, folderId=$folderId")
                                } else {
                                    val folder = PrivateFolder().apply {
                                        lastModified = System.currentTimeMillis()
                                        setFolderName(folderName)
                                    }
                                    val insertId = PrivateFolderStore.insertFolder(folder)
                                    mediumFromRecycle.folderId = insertId
                                    folderList.add(folder)
                                    DebugLog.logMessage("  -> by record, create new folder: name=$folderName, folderId=$insertId")
                                }
                                // Zeroing deletedTS takes the medium out of the recycle state
                                // before it is written back.
                                mediumFromRecycle.deletedTS = 0L
                                PrivateFolderStore.updateMedium(mediumFromRecycle)
                                restored++
                                recycleMap.remove(mediumFromRecycle.id)
                                // The map entry is removed only in this branch, and the smaller
                                // map is saved again after every restored item rather than once at
                                // the end.
                                PrivateFolderManager.persistFolderNamesInBackground(recycleMap)
                                // Copied to a val so the posted lambda reports the count at this
                                // moment, not the value restored reaches before the UI thread runs
                                // it.
                                val progress = restored
                                activity.runOnUiThread { (fourth as FileOperationListener).onProgress(progress, total) }
                            } else {
                                DebugLog.logMessage("  -> NO recycle record, fallback to DEFAULT folder: $defaultName")
                                val folderName = defaultName
                                if (AppConfigUtils.extractKeys(folderList).contains(folderName)) {
                                    val folderId = AppConfigUtils.getValueByKey(folderName, folderList)
                                    mediumFromRecycle.folderId = folderId
                                    DebugLog.logMessage("     default folder exists, reuse folderId=$folderId")
                                } else {
                                    val folder = PrivateFolder().apply {
                                        lastModified = System.currentTimeMillis()
                                        setFolderName(folderName)
                                    }
                                    val insertId = PrivateFolderStore.insertFolder(folder)
                                    mediumFromRecycle.folderId = insertId
                                    folderList.add(folder)
                                    DebugLog.logMessage("     default folder created, folderId=$insertId")
                                }
                                mediumFromRecycle.deletedTS = 0L
                                PrivateFolderStore.updateMedium(mediumFromRecycle)
                                restored++
                                PrivateFolderManager.persistFolderNamesInBackground(third as HashMap<String, String>)
                                val progress = restored
                                activity.runOnUiThread { (fourth as FileOperationListener).onProgress(progress, total) }
                            }
                        } else {
                            DebugLog.logMessage("item[$index] dbID=$dbId -> medium NOT found in recycle (queryRecycleByID null), skip")
                        }
                    }
                    // The final log shows restored out of total and how many map entries remain.
                    DebugLog.logMessage(TextFormatter.buildString(restored, "done: restored=", total, "/", ", recycleBeans.size(after)=").append((third as HashMap<String, String>).size).toString())
                    // The completion runnable differs by outcome: one is used when nothing was
                    // restored and another when at least one item was. Both are built with type 15
                    // and run on the UI thread.
                    if (restored == 0) {
                        activity.runOnUiThread(MultiTaskRunnable(fourth as FileOperationListener, 15))
                    } else {
                        activity.runOnUiThread(MiscTaskRunnable(fourth as FileOperationListener, 15))
                    }
                } else {
                    // No listener in the fourth slot is called on this path.
                    ActivityGuard.onActivityUnavailable()
                }
            }
            3 -> {
                // Unpacks a and b from the bundle and passes them, with the third and fourth
                // slots, to C on the object in second.
                val bundle = first as androidx.media3.exoplayer.source.m_2.a_2
                val periodIndex = bundle.a
                val peIndex = bundle.b
                (second as androidx.media3.exoplayer.source.m_2).C(periodIndex, peIndex, third as q1.i_2, fourth as q1.j_2)
            }
            else -> {
                // Every other type value, including negatives, lands here. The first, second,
                // third and fourth slots must hold the scheduler, the job, the callback and the
                // event.
                val scheduleJob = second as r6.j_2
                val backendName = scheduleJob.a
                val callback = third as o6.i_2
                val event = fourth as r6.h_2
                val scheduler = first as w6.a_2
                val logger = w6.a_2.f
                try {
                    // Looks up the job's a in the scheduler's c. A missing entry is logged and
                    // reported to the callback as IllegalArgumentException, and the return skips
                    // scheduling.
                    val backend = scheduler.c[backendName]
                    if (backend == null) {
                        val message = "Transport backend '$backendName' is not registered"
                        logger.warning(message)
                        callback.a(IllegalArgumentException(message))
                        return
                    }
                    // On success, the backend's result for the event is wrapped together with the
                    // scheduler and job and handed to e. The callback then gets null, meaning no
                    // error.
                    scheduler.e.b(ScheduleEvent(scheduler, scheduleJob, backend.a(event)))
                    callback.a(null)
                } catch (e: Exception) {
                    logger.warning("Error scheduling event ${e.message}")
                    callback.a(e)
                }
            }
        }
    }
}
