/*
 * Runs one of several unrelated jobs chosen by type, reading target, arg1 and arg2 once per run
 * and sharing no state between runs. Type 4 fills and highlights a value text in a properties
 * dialog. Type 5 fades and slides a group of views into place. Type 6 reconciles a file's stored
 * date with its EXIF date and modification time, posting callbacks to the UI thread before
 * rewriting the record. Type 7 marks a medium deleted and saves it, and every other type forwards
 * to Tk.b.
 */
package app.dispatch6

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.TextView
import app.dispatch7.AppDatabases
import app.math.MathUtils
import kotlin.Lazy
import com.inmobi.media.Tk
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PropertiesDialog
import gallery.hidepictures.photovault.lockgallery.ui.activities.LongCallbackTask
import gallery.hidepictures.photovault.lockgallery.ui.activities.RangeCallbackTask
import gallery.hidepictures.photovault.lockgallery.ui.activities.RangeQueryTask
import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediaRepository
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager
import java.io.File
import org.json.JSONObject

/**
 * Unlike ActionRunnable, the constructor takes target first and type second. Each branch casts
 * target, arg1 and arg2 to the types it expects.
 * Types 0 (myTarget's stat sender posting each AdItem's stat url), 1 (media3 transformer F_2.a
 * this$0), 2 (exoplayer2 T_2.a_2 this$0 load events) and 3 (a library task queue's future-owner
 * executor) are left out: nothing passes them.
 */
class BatchRunnable(val target: Any?, val type: Int, val arg1: Any?, val arg2: Any?) : Runnable {
    override fun run() {
        when (type) {
            // Type 4 expects target as the text, arg1 as the dialog and arg2 as a lazy binding.
            // Reading the lazy's value creates the binding on first use, and a null binding throws
            // at the !!.
            4 -> {
                val infoValue = arg2 as Lazy<DialogPropertiesBinding?>
                val propertiesBinding = infoValue.value
                propertiesBinding!!.root.findViewById<ViewGroup>(2131363902)
                    .findViewById<TextView>(2131363906).setText(target as String?)
                val dialog = arg1 as PropertiesDialog
                // This looks up the same nested view that was just given the text, so
                // applyHighlightColor styles that value field.
                val view = propertiesBinding.root.findViewById<ViewGroup>(2131363902)
                    .findViewById<View?>(2131363906)
                val valueTextView = view as TextView
                dialog.applyHighlightColor(valueTextView)
            }

            5 -> {
                val topViews = target as ArrayList<View?>
                // topBase ends as the largest bottom among topViews, or null when the list is
                // empty. For example, bottoms 120, 300 and 80 give 300. A null entry in the list
                // throws.
                var topBase: Int? = null
                run {
                    var iterator = topViews.iterator()
                    if (iterator.hasNext()) {
                        topBase = iterator.next()!!.bottom
                        while (iterator.hasNext()) {
                            val next = iterator.next()!!.bottom
                            if (topBase!! < next) {
                                topBase = next
                            }
                        }
                    }
                }
                // An empty list gives 0, and so does a largest bottom of 0; the check below then
                // skips the top views entirely.
                val distance = topBase?.toFloat() ?: 0f

                val secondView = arg1 as View?
                var secondDistance = 0

                if (secondView != null) {
                    secondDistance = secondView.height
                }
                val interpolator = arg2 as PathInterpolator

                // Cancelling first keeps a running animation from overwriting the start values.
                // With distance 300, each view starts transparent at translationY -300 and slides
                // back to 0 while fading in over 500 ms.
                if (distance > 0) {
                    for (view in topViews) {
                        view!!.animate().cancel()
                        view.alpha = 0f
                        view.translationY = -distance
                        view.animate()
                            .alpha(1f)
                            .translationY(0f)
                            .setDuration(500)
                            .setInterpolator(interpolator)
                            .start()
                    }
                }

                // The second view enters from below by its own height. It is skipped when it is
                // null or its height is 0.
                if (secondView != null && secondDistance > 0) {
                    secondView.animate().cancel()
                    secondView.alpha = 0f
                    secondView.translationY = secondDistance.toFloat()
                    secondView.animate()
                        .alpha(1f)
                        .translationY(0f)
                        .setDuration(500)
                        .setInterpolator(interpolator)
                        .start()
                }
            }

            6 -> {
                val activity = target as SimpleActivity
                var path = arg1 as String
                val stringCallback = arg2 as Function1<Any?, Any?>
                val minLength = SimpleActivity.maxLength
                // Any exception is swallowed, so a failure partway can leave earlier callbacks
                // posted and the record only partly written.
                try {
                    // The stored date is posted to the callback right away, before any correction
                    // is made.
                    val date = AppDatabases.getTimestampWithDefaults(activity, path, null, 14)
                    activity.runOnUiThread(LongCallbackTask(stringCallback, date))
                    val exifDate = AppDatabases.getExifDate(activity, path, false)
                    // When an EXIF date exists and differs from the stored date, the callback gets
                    // both the EXIF date and the modification time. The record is then rewritten
                    // with MathUtils.pick of those two values.
                    if (exifDate > 0L) {
                        if (date != exifDate) {
                            val pathEx = File(path).lastModified()
                            activity.runOnUiThread(RangeCallbackTask(stringCallback, exifDate, pathEx))
                            // A path under the root folder is stored with that prefix replaced by
                            // "recycle_bin". The rewritten path is used by both the insert and the
                            // update.
                            if (path.contains(AppDatabases.getRootFolderPath(activity), false)) {
                                path = path.replace(AppDatabases.getRootFolderPath(activity), "recycle_bin", false)
                            }
                            AppDatabases.insertMediaRecord(activity, path, MathUtils.pick(exifDate, pathEx))
                            AppDatabases.getRecordDao(activity)
                                .updateRecord(MathUtils.pick(exifDate, pathEx), path)
                        }
                    } else {
                        val pathLastModified = File(path).lastModified()
                        // Without EXIF, the record is rewritten only when the stored date is
                        // missing or later than the modification time. For example, date 2000 with
                        // mtime 1500 rewrites, while date 1000 with mtime 1500 does not.
                        if (date <= 0L || date > pathLastModified) {
                            activity.runOnUiThread(RangeQueryTask(stringCallback, date, pathLastModified))
                            if (path.contains(AppDatabases.getRootFolderPath(activity), false)) {
                                path = path.replace(AppDatabases.getRootFolderPath(activity), "recycle_bin", false)
                            }
                            AppDatabases.insertMediaRecord(
                                activity,
                                path,
                                MathUtils.pick(exifDate, pathLastModified)
                            )
                            AppDatabases.getRecordDao(activity)
                                .updateRecord(
                                    MathUtils.pick(
                                        exifDate,
                                        pathLastModified
                                    ), path
                                )
                        }
                    }
                } catch (th: Throwable) {
                }
            }

            // Type 7 stamps deletedTS with the current time in milliseconds and clears
            // recoveryAbnormal before saving. It also records the medium's id against arg2 in the
            // arg1 map, and a repeated id overwrites the earlier mark.
            7 -> {
                (target as Medium).deletedTS = System.currentTimeMillis()
                target.recoveryAbnormal = false
                val id = target.id
                val logSB = arg1 as HashMap<Long?, String?>
                val stringMark = arg2 as String?
                logSB.put(id, stringMark)
                PrivateFolderManager.javaClass
                MediaRepository.saveMedium(target)
            }

            else -> {
                // Every type not listed above lands here. arg1 and arg2 may be null and are passed
                // through with target unchanged.
                val jsonData = arg1 as JSONObject?
                val errorInfo = arg2 as Error?
                Tk.b(target as InMobiUnifiedIdInterface?, jsonData, errorInfo)
            }
        }
    }
}
