package app.dispatch6

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.admin.HintOverlayView
import app.callbacks.ConfigUpdateTask
import app.callbacks.TaggedDispatcher
import app.callbacks.TextFormatter
import app.dispatch7.setInsetsBehavior
import app.errors.SqlAppender
import app.functions.Callback
import app.functions.FilterPredicate
import utils.DensityUtils
import app.screen.ScreenSize
import app.support.ActionDispatcher
import app.tracking.AppHolder
import app.util4.GdprConsentHelper
import app.intent.ActivityHelper
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import com.lanbetec.photoeditor.RealPhotoEditor
import com.lanbetec.photoeditor.view.EditorCallback2
import com.lanbetec.photoeditor.view.EditorTask
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.biz.list.RescanPathsAction
import gallery.hidepictures.photovault.lockgallery.biz.lock.FilesLockSource
import gallery.hidepictures.photovault.lockgallery.biz.lock.SolteFenViewModel
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PropertiesDialog
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.base.GController
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.clean.ZLSettingActivity
import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog
import kotlin.jvm.internal.Ref
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.InputStreamReader

/**
 * Runs one of several unrelated actions chosen by type. The target and payload are cast inside
 * each branch, so a caller must pass the exact pair of types that branch expects or a
 * ClassCastException is thrown. Any type without its own branch falls to the else branch.
 * Types 3 with deliverMessage (media3 ExoPlayerImplInternal message delivery), 6 (Moloco Unity
 * show callback), 12, 13 and 17 (media3 effect / audio sink / clock internals, this$0) and 14
 * and 15 (InMobi Ik, W1_2) are left out: nothing passes them.
 */
class ActionRunnable(val type: Int, val target: Any?, val payload: Any?) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // Type 0: nothing is posted when buildUrl returns null. The payload must be a
                // Context.
                var decodedUrl = LocaleFormatFactory.buildUrl(target as String, true)
                if (decodedUrl != null) {
                    StatClient().post(payload as Context, decodedUrl, null, null)
                }
            }

            16 -> (target as EditorCallback2).invoke(false, payload as Uri)
            1 -> {
                // Only the target's lock is used (as DelayedToastTask kind 4), so any object serves.
                val arg = target as Any
                val map = payload as HashMap<String, String>
                arg.javaClass
                // Each check below runs only while no earlier check has found root.
                var isRooted = false

                val tags = Build.TAGS
                // Build.TAGS can be null, and a null value counts as not rooted here.
                if (tags != null && tags.contains("test-keys")) isRooted = true

                // Known su binary locations
                if (!isRooted) {
                    val binPaths = arrayOf(
                        "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
                        "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                        "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"
                    )
                    // The range 0..9 covers exactly the ten entries of binPaths, so adding a path
                    // means widening this range as well.
                    for (i in 0..9) {
                        if (TaggedDispatcher.fileExists(binPaths[i])) {
                            isRooted = true
                            break
                        }
                    }
                }
                // Any output from "which su" counts as rooted
                if (!isRooted) {
                    val runtime = Runtime.getRuntime()
                    val cmds = arrayOf("/system/xbin/which su", "/system/bin/which su", "which su")
                    // The variants are tried in order until one prints something. An exception
                    // from one variant, such as a missing binary, is swallowed and the next
                    // variant runs.
                    for (i in 0..2) {
                        var process: Process? = null
                        var br: BufferedReader? = null
                        val cmd = cmds[i]
                        try {
                            process = runtime.exec(cmd)
                            br = BufferedReader(InputStreamReader(process.inputStream))
                            val res = StringBuilder()
                            var line: String? = null
                            while ((br.readLine().also { line = it }) != null) {
                                res.append(line)
                            }
                            process.destroy()
                            // Empty output means this variant did not find su, so the loop goes on
                            // to the next command.
                            if (!TextUtils.isEmpty(res.toString())) {
                                isRooted = true
                                br.close()
                                process.destroy()
                                break
                            }
                        } catch (e: Throwable) {
                        } finally {
                            // The finally block closes the reader and destroys the process on
                            // every exit: normal completion, the break above, or an exception.
                            // Errors raised during cleanup are ignored.
                            try {
                                br?.close()
                            } catch (e: Throwable) {
                            }
                            try {
                                process?.destroy()
                            } catch (e: Throwable) {
                            }
                        }
                    }
                }
                // Magisk mount points in this process's mounts
                if (!isRooted) {
                    val path = TextFormatter.buildThreeParts(
                        android.os.Process.myPid(), "/proc/", "/mounts"
                    )
                    // A missing or unreadable mounts file lands in the catch below and leaves
                    // isRooted unchanged.
                    try {
                        BufferedReader(
                            InputStreamReader(
                                FileInputStream(path)
                            )
                        ).use { reader ->
                            val paths = arrayOf(
                                "/sbin/.magisk/",
                                "/sbin/.core/mirror",
                                "/sbin/.core/img",
                                "/sbin/.core/db-0/magisk.db"
                            )
                            var line: String? = null
                            while ((reader.readLine().also { line = it }) != null) {
                                for (ii in paths.indices) {
                                    if (line!!.contains(paths[ii])) {
                                        isRooted = true
                                        // This break leaves only the inner loop, so the remaining
                                        // mount lines are still read.
                                        break
                                    }
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        // quiet
                    }
                }
                // The map write is made while holding the detector's monitor, so code that locks
                // the same object sees either no entry or a complete one. The value is "1" or "0".
                synchronized(arg) {
                    map.put("rooted", if (isRooted) "1" else "0")
                }
            }

            2 -> (target as FilterPredicate<Context>).invoke(payload as Context)
            4 -> {
                val hintView = target as HintOverlayView
                // Type 4: once the hint has been dismissed, repositioning is skipped.
                if (!hintView.dismissed) {
                    hintView.positionAroundTarget(0, 0, payload as View)
                }
            }

            5 -> {
                val editorView = (target as RealPhotoEditor).editorView.imageView
                val attributesValue = payload as Bitmap
                editorView.setImage(attributesValue)
            }

            7 -> {
                val activity = target as MediaListActivity
                DebugLog.logIfDebug(
                    activity.tag + " media_empty_import" + "-" + "refreshItems"
                )
                activity.getData()
                val selectedPaths = payload as ArrayList<String?>
                ActivityHelper.rescanPaths(
                    activity, selectedPaths, RescanPathsAction(
                        activity, selectedPaths
                    )
                )
            }

            // Kind 8 (ran a callback once a ContentFragment was ready with a media list) is left out:
            // isReady and mediaList exist nowhere on it, and nothing constructs kind 8 (README).

            9 -> {
                // Type 9: the value is shown with an "m" suffix, so 12.5 becomes "12.5m". A null
                // payload produces "nullm".
                val ld = payload as Double?
                val vl = ld.toString() + "m"
                (target as PropertiesDialog).addProperty(2131886155, 0, vl)
            }

            // Kinds 10 (the lock-success dialog on ViewPagerActivity, over app.dialog.GDialog and
            // GController.Builder fields that exist nowhere), 11 (the settings screen's update-or-consent
            // step, over app.upgrade.UpgradeManager) and the else branch (a ValueSource handing its value
            // to an app.receivers.ValueReceiver) are left out: nothing constructs them (README).

        }
    }
}
