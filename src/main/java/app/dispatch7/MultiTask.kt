/*
 * Runs one of seven actions chosen by kind, casting first and second to what each needs and
 * returning Unit for side-effect kinds, or the computed value otherwise. Kind 3 deletes a list of
 * paths through a MediaListActivity, posting a progress update for each one, then hands the
 * finishing step to a UiActionTask. Kind 6 builds a log line of formatted timestamps. The
 * remaining kinds scan paths, mark a countdown as finished, set a GIF source, parse XML or build a
 * DecimalFormat.
 */
package app.dispatch7

import android.app.Activity
import androidx.compose.runtime.MutableState
import of.Callback
import com.lanbetec.photoeditor.view.EditorTask
import com.inmobi.media.Kl
import com.moloco.sdk.internal.MolocoLogger
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.biz.list.PropertiesDialogRunnable
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import app.settings.ErrorReporter
import app.deferred.ShareHelper
import kotlin.jvm.internal.Ref
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale
import org.xmlpull.v1.XmlPullParser

/**
 * Dispatches on kind; first and second are cast per kind, and kinds above 6 build a DecimalFormat
 * from a pattern and symbols.
 * Kind 1, a Room internal lambda (androidx.room.a_2.a_3), is left out: nothing passes it.
 */
class MultiTask(val kind: Int, val first: Any?, val second: Any?) : Callback {
    /**
     * This constructor always selects kind 6 and takes its arguments in swapped order, so second
     * is the timestamp list and first the target list.
     */
    constructor(second: ArrayList<*>?, first: List<*>?) : this(6, first, second)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                ShareHelper.scanPaths(first as Activity, second as ArrayList<String>, 8)
                return Unit
            }
            2 -> {
                // The flag is set before the callback runs, so the callback already sees the
                // countdown as finished.
                MolocoLogger.info("AdWebViewRenderer", "Countdown finished - skip button is now available")
                (first as MutableState<Boolean>).value = true
                (second as Callback).invoke()
                return Unit
            }
            3 -> {
                val paths: List<String> = first as List<String>
                val count = paths.size
                val activity = second as MediaListActivity
                val progress = ProgressDialog(activity)
                progress.updateProgress(0, count)
                // Shared counter advanced by the progress updates
                val index = Ref.IntRef()
                for (path in paths) {
                    // Each path posts its progress update before it is deleted, and deleteFile
                    // runs on the calling thread; the finishing task is posted only after the
                    // loop.
                    activity.runOnUiThread(PropertiesDialogRunnable(index, count, progress))
                    activity.deleteFile(path)
                }
                ErrorReporter.runOnUiThread { UiActionTask(0, activity, EditorTask(3, activity, progress))() }
                return Unit
            }
            4 -> {
                (first as PhotoFragment).binding.gifView.setInputSource(second as pl.droidsonroids.gif.InputSource)
                return Unit
            }
            5 -> {
                val parser = first as XmlPullParser
                val atpg = second as Kl
                return Kl.d(parser, atpg)
            }
            6 -> {
                val flag: String = "yyyy-MM-dd HH:mm:ss.S"
                val flag2: Locale = Locale.getDefault()
                val formatter = SimpleDateFormat(flag, flag2)
                val list = second as ArrayList<Number>
                // Each number is read as epoch milliseconds and formatted in the default locale
                // and time zone; the single S prints milliseconds without padding.
                val formattedDates = list.map { formatter.format(it.toLong()) }
                // Both lists are printed with toString as bracketed, comma-separated text, and a
                // null target list prints as null.
                return "getStoryByDate, theDayPastYearList = " + formattedDates + ", targetList = " + (first as List<*>?)
            }
            else -> {
                // Every unhandled kind, 1 included, builds a DecimalFormat here; an invalid
                // pattern throws IllegalArgumentException.
                return DecimalFormat(first as String, second as DecimalFormatSymbols)
            }
        }
    }
}
