/*
 * Performs one of eight actions chosen by kind, mostly updates to gallery screens after some
 * earlier work has finished. Kind 4 is the exception: it decides whether the device looks rooted
 * by checking build tags, known su paths, which su output and this process's mount table, in that
 * order. It then stores "1" or "0" under "rooted" in a caller-supplied map. The other kinds set
 * bitmaps, show a free-space dialog or a first-open guide or ad, rebuild the viewer list after an
 * unlock, refresh a private list after a permanent delete, or pass a URI to an ActionInvoker.
 */
package app.callbacks2

import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import com.lanbetec.photoeditor.RealPhotoEditor
import app.callbacks.CallbackDispatcher
import app.stats.AppSession
import app.misc.AppEventBus
import events.RecycleBinChangedEvent
import app.deferred.MediaDatabase
import app.dialogs.FreeSpaceDialogHelper
import app.analytics.AnalyticsConstants
import app.lambda.ActionInvoker
import app.guide.MediaGuidePresenter
import ads.loader.AdHelper
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.WelcomeActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.TransparentDialog
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFileFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PasswordResultHandler
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastUtils
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.InputStreamReader
import java.util.Locale

/**
 * Runs one of several unrelated callbacks chosen by kind. Each branch casts target and argument to
 * its own types, so a mismatched pair throws ClassCastException.
 * Left out, as no app code passes them (callers pass 9, 11, 14): kinds 0 (media3 effect h_2), 1
 * (media3 audio renderer dispatcher a_2), 3 (myTarget banner internals F_2/Y_2/k_2), 5 (ExoPlayerImpl
 * playback-info update, y_2/D_2), 6 (ExoPlayer's PlayerMessage delivery, S_2), 13 (exoplayer2 HLS
 * playlist tracker a_2.b_2), 2 (a media3 video-frame renderer's stream-end relay) and the old else
 * branch (legacy video listener dispatch via this$0).
 */
class DelayedToastTask(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            // This is the only branch that starts processes and reads files, so its cost grows
            // with each check that finds nothing.
            4 -> checkRootAccess()

            7 -> {
                val photoEditorView = target as RealPhotoEditor
                val imageView = photoEditorView.editorView.imageView
                // The cast is to non-null Bitmap, so a null argument throws here. ActionRunnable
                // kind 4 accepts null instead.
                val bitmap = argument as Bitmap
                imageView.setImage(bitmap)
            }

            8 -> {
                val format = CleanResultActivity.ZERO
                val cleanHomeActivity = target as CleanResultActivity
                // Nothing is shown for a destroyed activity or a null path.
                if (!cleanHomeActivity.isDestroyed) {
                    val currentPath = argument as String?
                    if (currentPath != null) {
                        FreeSpaceDialogHelper.show(
                            cleanHomeActivity,
                            currentPath
                        )
                    }
                }
            }

            9 -> {
                val folderKt = MediaListActivity.companionMarker
                val mFolders = target as ArrayList<*>
                val folderSize = mFolders.size
                val mediaListActivity = argument as MediaListActivity

                // Example: with 3 folders, viewMode 1 and isFirstLoad true, the guide dialog is
                // shown and first_open_media_activity is stored as false. The guide branch leaves
                // isFirstLoad true. With 1 folder and isFirstLoad true, the ad is shown instead
                // and isFirstLoad is cleared. Once isFirstLoad is false, neither branch runs.
                if (folderSize > 1 &&
                    mediaListActivity.viewMode != 2 &&
                    mediaListActivity.isFirstLoad
                ) {
                    BaseActivity.setupWindowInsets(mediaListActivity)
                    val activity = mediaListActivity
                    val guideHelper = MediaGuidePresenter(activity)
                    val dialog = TransparentDialog(activity, 2131951970)
                    dialog.activity = activity
                    dialog.presenter = guideHelper
                    dialog.show()
                    // apply commits the preference asynchronously and returns at once.
                    MediaDatabase.getInstance(activity).prefs.edit()
                        .putBoolean("first_open_media_activity", false).apply()
                } else if (mediaListActivity.isFirstLoad) {
                    mediaListActivity.showAd()
                    mediaListActivity.isFirstLoad = false
                }
            }

            10 -> {
                val medium = target as Medium
                val mediaPath = medium.path
                val viewPagerActivity = argument as ViewPagerActivity

                // Hide the media path, then rebuild the media list without hidden items
                viewPagerActivity.hiddenPaths.add(mediaPath)
                val mediaList = viewPagerActivity.mediaList

                val filteredList = ArrayList<Any?>()
                // Every item is cast to Medium, so mediaList must hold only Medium. Example: with
                // items a, b, c where b was just unlocked and so added to hiddenPaths,
                // filteredList is a and c. Any path already in hiddenPaths is dropped too.
                for (item in mediaList) {
                    if (!viewPagerActivity.hiddenPaths.contains((item as Medium).path)) {
                        filteredList.add(item)
                    }
                }
                // The unlocked path is taken out of hiddenPaths again after the dialog is
                // dismissed, so adding it only shapes this filtered list.
                ViewPagerActivity.handleGotMedia(viewPagerActivity, filteredList, false, 28)

                // Clear contentHandler and dismiss progressDialog
                viewPagerActivity.contentHandler = null
                viewPagerActivity.progressDialog?.dismiss()

                // Remove media path from hiddenPaths
                viewPagerActivity.hiddenPaths.remove(medium.path)

                viewPagerActivity.logPrivateVideoEvent("privideo_detail_unlock_ok")
            }

            11 -> {
                val initialState = WelcomeActivity.INITIAL_STATE
                val welcomeActivity = target as WelcomeActivity
                // The bitmap is the welcome background that tasks/TaskRunnable kind 10 sizes off the
                // main thread. A finishing or destroyed activity does not receive it.
                if (!welcomeActivity.isFinishing && !welcomeActivity.isDestroyed) {
                    welcomeActivity.binding.imageBackground.setImageBitmap(
                        argument as Bitmap?
                    )
                }
            }

            12 -> {
                val fragment = target as PrivateListFileFragment
                // Everything is skipped when isAlive is false. requireContext below throws if the
                // fragment has no context.
                if (fragment.isAlive()) {
                    val item2 = fragment.lockSnapshot

                    val subItems = item2?.mediaItems
                    if (subItems != null) {
                        // A PasswordResultHandler of kind 1, built over the non-null argument,
                        // serves as the removal predicate: each media item it returns true for is
                        // removed from the lock snapshot. A null argument throws at the !! only
                        // when the snapshot has items.
                        val matcher = PasswordResultHandler(argument!!, 1)
                        subItems.removeAll { matcher(it) as Boolean }
                    }

                    val selectHelper = fragment.contentFragment
                    if (selectHelper != null) {
                        selectHelper.exitSelectMode()
                    }

                    // notifyData runs after both the removal and the exit from select mode, so the
                    // refresh reflects the shortened list.
                    fragment.notifyData()

                    ToastUtils.showToast(
                        fragment.requireContext(),
                        fragment.getString(2131886404),
                        true,
                        false,
                        false
                    )
                    AppSession.getApp()
                    AdHelper.logSimpleEvent(
                        AppSession.getApp(),
                        "delete",
                        "action",
                        "delete_permanently_toast_2"
                    )
                    AppSession.getApp()

                    // The recycle-bin change is broadcast only after the toast and the
                    // delete_permanently_toast_2 event log, and openLockManage follows it.
                    AppEventBus.instance().post(RecycleBinChangedEvent())
                    AnalyticsConstants.openLockManage()
                }
            }

            14 -> {
                val callback = target as ActionInvoker
                // The URI, which may be null, is passed to the invoker with false as its first
                // argument.
                val uri = argument as Uri?
                callback.invoke(false, uri)
            }

        }
    }


    /**
     * target must be a non-null object and argument a HashMap of strings. Each check runs only
     * while no earlier one has found root, and every failure inside a check is swallowed, so the
     * method always writes a result.
     */
    private fun checkRootAccess() {
        // Only the lock matters of the target, so any object serves.
        val handler = target as Any
        val map = argument as HashMap<String, String>
        val buildTags = android.os.Build.TAGS
        // A null Build.TAGS counts as no test-keys.
        var isRooted = buildTags != null && buildTags.contains("test-keys")
        if (!isRooted) {
            val paths = arrayOf(
                "/system/app/Superuser.apk",
                "/sbin/su",
                "/system/bin/su",
                "/system/xbin/su",
                "/data/local/xbin/su",
                "/data/local/bin/su",
                "/system/sd/xbin/su",
                "/system/bin/failsafe/su",
                "/data/local/su",
                "/su/bin/su"
            )
            var found = false
            for (i in paths.indices) {
                // Stops at the first of the ten paths that exists.
                if (CallbackDispatcher.fileExists(paths[i])) {
                    found = true
                    break
                }
            }
            isRooted = found
        }
        if (!isRooted) {
            var found = false
            val runtime = Runtime.getRuntime()
            val commands = arrayOf(
                "/system/xbin/which su",
                "/system/bin/which su",
                "which su"
            )
            for (command in commands) {
                var process: Process? = null
                var reader: BufferedReader? = null
                try {
                    // exec can throw, for example when which is missing at that path. The catch
                    // ignores it and the loop goes on to the next command.
                    process = runtime.exec(command)

                    reader = BufferedReader(InputStreamReader(process.inputStream))
                    val result = StringBuilder()
                    var line: String?
                    while (reader.readLine().also { line = it } != null) {
                        result.append(line)
                    }
                    process.destroy()
                    // Any non-empty output, such as a printed path to su, counts as root. Empty
                    // output means which found nothing.
                    if (!TextUtils.isEmpty(result.toString())) {
                        found = true
                        break
                    }
                } catch (t: Throwable) {
                    // ignore
                } finally {
                    // The finally releases the reader and process even when exec or reading
                    // throws. After a normal read the process has already been destroyed, so
                    // destroy is called on it a second time.
                    try {
                        reader?.close()
                    } catch (ignored: Throwable) {
                    }
                    try {
                        process?.destroy()
                    } catch (ignored: Throwable) {
                    }
                }
            }
            isRooted = found
        }
        if (!isRooted) {
            val formatTest = "/proc/%d/mounts"
            // For pid 1234 this gives /proc/1234/mounts. Locale.US keeps the digits in ASCII form.
            val mapping = formatTest.format(Locale.US, android.os.Process.myPid())
            var mounts: BufferedReader? = null
            try {
                mounts = BufferedReader(
                    InputStreamReader(FileInputStream(mapping))
                )
                val strings = arrayOf("/sbin/.magisk/", "/sbin/.core/mirror", "/sbin/.core/img", "/sbin/.core/db-0/magisk.db")

                while (true) {
                    val readLine = mounts.readLine() ?: break
                    for (i in strings.indices) {
                        if (readLine.contains(strings[i])) {
                            // This break leaves only the inner loop, so reading goes on to the end
                            // of the file. isRooted stays true after any match.
                            isRooted = true
                            break
                        }
                    }
                }
            } catch (t: Throwable) {
                // ignore
            } finally {
                try {
                    mounts?.close()
                } catch (t: Throwable) {
                }
            }
        }
        // The map is written under the target's monitor, so the write is serialized with other
        // code that locks the same object.
        synchronized(handler) {
            map.put("rooted", if (isRooted) "1" else "0")
        }
    }
}
