/*
 * Gathers many unrelated one-shot jobs in one Runnable, chosen by kind. They include swapping a
 * filter texture, building and sending metric or log JSON, pushing a live-event value, re-enabling
 * editor buttons, delivering a player message, reporting to callbacks, adding a property line,
 * checking for an update, saving a screenshot, copying a file entry and applying a story player
 * state. Several branches hand their outcome to the UI thread through ThreadUtils or
 * Activity.runOnUiThread. The copy branch shares counters and a conflict list with its copy task,
 * guarding them with synchronized blocks.
 */
package app.task

import logging.AdLog
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.util.Base64
import app.dispatch6.ErrorEvent as LogMessage
import app.dispatch6.MetricSender as TextClickListener
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils as AppLog
import com.zaldadex.upgradelib.UpgradeManager
import com.zaldadex.upgradelib.data.UpdateInfoFetcher as UpgradeDataRepository
import com.ga.editor.basecommon.language.LanguageUtils
import com.ga.editor.basecommon.liveeventbus.LiveEvent
import com.ga.editor.basecommon.liveeventbus.LiveEventData
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlayerMessage
import com.google.android.exoplayer2.util.Log
import com.my.target.J_2
import com.bramerel.edit.neweditor.adjust.FixRangeRVHelper
import app.stats.AppSession
import app.stats.GeneralUtils
import app.tasks.CopyMoveTask as FileCopyTask
import crash.CrashReporter
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastUtils
import app.deferred.MiscRunnable
import app.files.fileExists
import app.util5.FolderFilter as FileChecks
import app.util5.findAvailableFile
import mediascan.MediaScanner
import app.intent.PathUtils
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.DeleteCompletionHandler as CompletionCallback
import gallery.hidepictures.photovault.lockgallery.biz.story.ObtainStoryAction
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayerActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayerState
import gallery.hidepictures.photovault.lockgallery.databinding.EditorFixRangePanelBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PropertiesDialog
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.screens.activities.PlayerActivity
import app.gl.TextureLoader
import models.FileDirItem as FileEntry
import filters.BokehBlurFilter
import app.cache.util.ColorResolver
import app.upgrade.HomeUpdateChecker
import gallery.hidepictures.photovault.lockgallery.ui.activities.RedPointUpdater
import java.io.File
import java.io.FileOutputStream
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONObject

/**
 * Runs one of several unrelated jobs chosen by kind; target and payload are cast per branch, so
 * each kind must be posted with exactly the types its branch expects or the cast throws
 * ClassCastException.
 * Left out, as no app code passes them: kind 0 (media3 audio renderer dispatcher internals, a_2),
 * kind 2 (media3 decoder-counters dispatch, f_2), kinds 15 and 16 (a futures library's internal
 * runner), the former else branch (media3 video-size dispatch), kind 6 (exoplayer2's obfuscated
 * audio-track update, x_2/B_2).
 * So is kind 12 (a player tip view's showText), whose names exist nowhere.
 */
class TaskRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : Runnable {

    /**
     * Any kind not listed below does nothing.
     */
    override fun run() {
        when (kind) {
            1 -> {
                val target1 = target as BokehBlurFilter
                // hasImage is set before the texture is built, so it is already true even if
                // creating the texture throws.
                target1.hasImage = true

                val filter = target1.filter
                val target2 = payload as Bitmap

                val bitmap = TextureLoader.createPictureTexture(target2, 64, 64, true)

                // The previous texture is released before being replaced, so it isn't left
                // allocated once the filter stops referencing it.
                val oldBitmap = filter.texture
                if (oldBitmap != null) {
                    oldBitmap.release()
                }

                filter.texture = bitmap
            }

            3 -> {
                val metricMessage = target as J_2
                val json = JSONObject()
                try {
                    // Entries of a become top-level keys, and entries of b become an events array
                    // of type/value objects. A JSON error stops the filling, but the partly built
                    // object is still logged and sent.
                    for (entry in metricMessage.a.entries) {
                        json.put(entry.key as String, entry.value)
                    }
                    val events = JSONArray()
                    json.put("events", events)
                    for (eventEntry in metricMessage.b.entries) {
                        val event = JSONObject()
                        event.put("type", eventEntry.key)
                        event.put("value", eventEntry.value)
                        events.put(event)
                    }
                } catch (ignored: Throwable) {
                }
                val body = json.toString()
                AdLog.debug(null, "MetricMessage: Send metrics message - \n $body")
                // The body is encoded as UTF-8, then Base64 with flag 0 (DEFAULT, which inserts
                // line breaks), before the sender posts it with payload as the Context.
                val encoded = Base64.encodeToString(body.toByteArray(StandardCharsets.UTF_8), 0)
                TextClickListener().send(
                    payload as Context,
                    "https://ad.mail.ru/sdk/ms/",
                    encoded,
                    null
                )
            }

            4 -> {
                val logMessage = target as LogMessage
                val jsonObject = JSONObject()
                // The fixed fields are always written. App name and version come from static
                // fields of the message class. Each optional field is added only when non-null,
                // and slot only when above zero, so absent values leave their keys out entirely.
                try {
                    jsonObject.put("sdk", "myTarget")
                    jsonObject.put("sdkver", "5.27.2")
                    jsonObject.put("os", "Android")
                    jsonObject.put("osver", Build.VERSION.RELEASE)
                    jsonObject.put("type", logMessage.type)
                    jsonObject.put("name", logMessage.name)
                    if (LogMessage.appName != null) {
                        jsonObject.put("app", LogMessage.appName)
                    }
                    if (LogMessage.appVersion != null) {
                        jsonObject.put("appver", LogMessage.appVersion)
                    }
                    if (logMessage.message != null) {
                        jsonObject.put("message", logMessage.message)
                    }
                    if (logMessage.slot > 0) {
                        jsonObject.put("slot", logMessage.slot)
                    }
                    if (logMessage.url != null) {
                        jsonObject.put("url", logMessage.url)
                    }
                    if (logMessage.bannerId != null) {
                        jsonObject.put("bannerId", logMessage.bannerId)
                    }
                    if (logMessage.data != null) {
                        jsonObject.put("data", logMessage.data)
                    }
                } catch (ignored: Throwable) {
                }
                val body = jsonObject.toString()
                AdLog.debug(null, "send message to log:\n $body")
                // Encoded and sent exactly like the metrics branch, but to a separate endpoint.
                val encoded = Base64.encodeToString(body.toByteArray(StandardCharsets.UTF_8), 0)
                TextClickListener().send(
                    payload as Context,
                    "https://ad.mail.ru/sdk/log/",
                    encoded,
                    null
                )
            }

            5 -> {
                val event = target as LiveEvent<*>
                val liveData = event.liveData
                // Follows the steps of LiveData.setValue: main-thread check, version bump, storing
                // the value, then dispatchingValue(null) to walk every observer.
                LiveEventData.assertMainThread("setValue")
                liveData.version++
                liveData.data = payload
                liveData.dispatchingValue(null)
            }

            7 -> handleExceptionExt()

            8 -> {
                // Apply and Reset are re-enabled on both the panel's top bar and the helper's
                // bottom bar in one step.
                val panelBinding = target as EditorFixRangePanelBinding
                panelBinding.topBar.btnApply.setEnabled(true)
                panelBinding.topBar.btnReset.setEnabled(true)
                val helper = payload as FixRangeRVHelper
                helper.binding.bottomBar.btnApply.setEnabled(true)
                helper.binding.bottomBar.btnReset.setEnabled(true)
            }

            // The first argument is always FALSE; the second is the flag's value when this runs,
            // not when the task was posted.
            9 -> {
                (target as CompletionCallback).invoke(java.lang.Boolean.FALSE, (payload as AtomicBoolean).get())
            }

            10 -> handleCancelWork()

            // The payload is written with Double.toString plus an "m" suffix, so 12.5 gives
            // "12.5m".
            11 -> {
                (target as PropertiesDialog).addProperty(2131886153, 0, (payload as Double?).toString() + "m")
            }

            13 -> {
                UpgradeManager.getInstance()
                val repository = UpgradeDataRepository
                val context = target as Context
                val checker = payload as HomeUpdateChecker
                // The update's version code is passed as a string. The result is logged and then
                // handed, with the checker, to RedPointUpdater on the UI thread.
                val result = repository.prepareUpdate(context, checker.getUpdateInfo().getVersionCode().toString())
                AppLog.log("HomeUpdateChecker  checkSettingRedPoint hasS3File $result")
                ThreadUtils.runOnUiThread(RedPointUpdater(result, checker))
            }

            14 -> {
                // Saves the bitmap as a JPEG under Pictures/Screenshots and has it scanned
                val bitmap = target as Bitmap
                val activity = payload as Activity

                var path = ""
                // The Screenshots folder under public Pictures is used only when external storage
                // is mounted; an existing folder is reused, otherwise it is created with mkdirs.
                if ("mounted" == Environment.getExternalStorageState()) {
                    val str = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                    ).path + "/Screenshots/"
                    if (fileExists(str)) {
                        path = str
                    } else {
                        val file = File(str)
                        if (file.exists() || file.mkdirs()) {
                            path = str
                        }
                    }
                }
                val file2 = File(path)
                if (!file2.exists()) {
                    file2.mkdir()
                }
                val date = Date()
                // The name is Screenshot_, then a yyyyMMdd_HHmmss timestamp in the app's default
                // locale, then the package-style suffix. Two shots in the same second therefore
                // map to the same file.
                val dateFormat =
                    SimpleDateFormat("yyyyMMdd_HHmmss", LanguageUtils.getDefaultLocale(App.getAppContext()))
                val format = dateFormat.format(date)
                val tail = "Screenshot_" + format + "_gallery.hidepictures.photovault.lockgallery.jpg"
                val file3 = File(file2, tail)

                try {
                    FileOutputStream(file3).use { fileOutputStream ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                        fileOutputStream.flush()
                        fileOutputStream.close()
                    }
                } catch (th: Throwable) {
                    th.printStackTrace()
                    CrashReporter.instance().recordException(th)
                    activity.runOnUiThread { ToastUtils.showToastIfAttached(R.string.failed, activity) }
                    return
                }

                // Scanning registers the new file with the media store; only after that does
                // MiscRunnable(2) run on the UI thread.
                MediaScanner.scanFile(activity, file3.absolutePath)
                activity.runOnUiThread(MiscRunnable(2))
            }

            17 -> copyEntry()

        }
    }

    /**
     * Delivers the payload's player message to its target on the current thread.
     * markAsProcessed(true) sits in finally, so the message is marked even when handleMessage
     * throws. An ExoPlaybackException is logged and rethrown wrapped in RuntimeException; other
     * exceptions pass through unwrapped.
     */
    private fun handleExceptionExt() {
        val message = payload as PlayerMessage
        try {
            synchronized(message) {}
            try {
                message.target.handleMessage(message.type, message.payload)
            } finally {
                message.markAsProcessed(true)
            }
        } catch (e: ExoPlaybackException) {
            Log.e(
                "ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e
            )
            throw RuntimeException(e)
        }
    }

    // Copies one entry to the destination folder after resolving a name conflict there
    private fun copyEntry() {
        val copier = target as FileCopyTask
        val source = payload as FileEntry
        try {
            // The destination is the copier's folder plus the source name, e.g. folder /d and name
            // a.jpg give /d/a.jpg; the file name is then re-read from that path.
            val destinationPath = copier.destinationPath + "/" + source.name
            val name = PathUtils.getFilenameFromPath(destinationPath)
            val isDirectory = source.isDirectory
            var destination = FileEntry(destinationPath, name, isDirectory)
            if (FileChecks.pathExists(copier.context, destinationPath, null)) {
                // Resolution 1 skips the entry, and 2 deletes the existing destination before
                // copying over it. Resolution 4 copies to a free name from findAvailableFile. Any
                // other value copies onto the existing path without deleting it first.
                val resolution = copier.getConflictResolution(destinationPath)
                AppSession.reset()
                if (resolution == 1) {
                    // A skipped entry decrements pendingCount under the copier's lock and returns;
                    // returning inside synchronized still releases the lock.
                    synchronized(copier) {
                        copier.pendingCount--
                        return
                    }
                }
                if (resolution != 2) {
                    if (resolution == 4) {
                        val file = File(destinationPath)
                        val newFile = findAvailableFile(copier.context, file)
                        // The renamed path is recorded in conflictList while holding that list's
                        // own lock, separate from the copier's lock.
                        synchronized(copier.conflictList) {
                            copier.conflictList.add(newFile.path)
                        }
                        destination = FileEntry(newFile.path, newFile.name, newFile.isDirectory)
                    }
                } else {
                    // Overwriting a file with itself would delete the source, so that case is
                    // handled as a skip instead.
                    if (destinationPath == source.path) {
                        synchronized(copier) {
                            copier.pendingCount--
                            return
                        }
                    }
                    // Whether the existing destination is a directory comes from the file system,
                    // or from its DocumentFile when pathExists reports it missing. The !! throws
                    // if no DocumentFile is found, which lands in the catch below.
                    val directory = if (FileChecks.pathExists(copier.context, destinationPath, null)) {
                        File(destinationPath).isDirectory
                    } else {
                        FileChecks.getDocumentFile(copier.context, destinationPath)!!.isDirectory()
                    }
                    destination.isDirectory = directory
                    FileChecks.deletePath(copier.context, destination.path, true)
                }
            }
            copier.copyItem(source, destination)
            // Each successful copy bumps copiedCount atomically and posts the new count to the UI
            // as progress; pendingCount is not changed on this path.
            val copied = copier.copiedCount.incrementAndGet()
            ThreadUtils.runOnUiThread(FileCopyTask.ProgressUpdate(copier, copied))
        } catch (e: Exception) {
            // A failure is reported and still decrements pendingCount under the copier's lock, the
            // same as a skip.
            CrashReporter.instance().recordException(e)
            synchronized(copier) {
                copier.pendingCount--
            }
        }
    }

    /**
     * Does nothing when isActivityAlive reports the activity gone. Otherwise the play state is
     * applied to the view first, then stored on the activity, then ObtainStoryAction is emitted
     * for the current story.
     */
    private fun handleCancelWork() {
        val activity = target as StoryPlayerActivity
        if (ColorResolver.isActivityAlive(activity)) {
            val state = payload as StoryPlayerState.StoryPlayState
            activity.applyPlayerState(state)
            val model = activity.getViewModel()
            activity.playerState = state
            // emitEvent suspends, so it runs in the model's scope (as the model's own emits do).
            model.launch { model.emitEvent(
                ObtainStoryAction(
                    activity, activity.story
                )
            ) }
        }
    }

}
