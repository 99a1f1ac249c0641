/*
 * A Runnable holding four untyped references and a position code that selects its work in run.
 * Position 2 finishes a task for an activity that is still alive: it dismisses an optional
 * progress dialog, calls TaskHelper.enqueueToast, and hands a result string to a callback. Every
 * other position fills a properties dialog, showing or hiding three table rows by whether a Point,
 * an Int and a String are non-null, and setting their texts. Values are cast only inside run, so
 * wrong types surface there as ClassCastException.
 */
package app.dispatch3

import android.graphics.Point
import android.view.View
import android.widget.TableRow
import android.widget.TextView
import app.intent.ViewUtils
import app.stats.MediaHelpers
import formatting.DurationFormatter
import functions.Action1
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog3
import gallery.hidepictures.photovault.lockgallery.lib.mm.task.TaskHelper
import kotlin.jvm.internal.Ref
import kotlin.Lazy
import np.NPFog

// Positions 0 and 1 (media3 / exoplayer2 media-source load-event dispatch, source m_2 and i_2)
// are left out: app code passes position 3 only.
class TaskRunnable(JobKey: Any?, outer: Any?, listener: Any?, call: Any?, position: Int) : Runnable {
    @JvmField
    val position: Int
    @JvmField
    val JobKey: Any?
    @JvmField
    val outer: Any?
    @JvmField
    val listener: Any?
    @JvmField
    val call: Any?

    init {
        this.position = position
        this.JobKey = JobKey
        this.outer = outer
        this.listener = listener
        this.call = call
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (this.position) {
            2 -> {
                val tag = JobKey as BaseSimpleActivity
                // Once the activity is finishing or destroyed, nothing runs, so neither the dialog
                // nor the callback touches a dead activity.
                if (!tag.isDestroyed && !tag.isFinishing) {
                    val tempDescription = outer as Ref.ObjectRef<ProgressDialog3?>
                    // The progress dialog may never have been created; a null element is skipped.
                    if (tempDescription.element != null) {
                        tempDescription.element?.dismissDialog()
                    }
                    TaskHelper.enqueueToast(tag)
                    val onComplete = listener as Action1<String, *>
                    // call must be a String here; the callback's result is discarded.
                    onComplete.invoke(call as String)
                }
            }
            else -> {
                // Reading value builds the lazy binding if it has not been built yet.
                val dialogPropertiesBindingLazy = call as Lazy<*>
                val fFBitmap = JobKey as Point?
                val isChecked = outer as Int?
                val moodToggle = listener as String?
                val dialogPropertiesBinding = dialogPropertiesBindingLazy.value as DialogPropertiesBinding
                // Each row holds a TextView with the same id, so the lookup is scoped to one row
                // to reach that row's own field; !! throws NullPointerException if a row or field
                // is missing from the layout.
                val rleDecoderJava = dialogPropertiesBinding.root.findViewById<TableRow>(NPFog.d(2124668609))!!
                val rowImpl = rleDecoderJava.findViewById<TextView>(NPFog.d(2124668671))!!
                val z = dialogPropertiesBinding.root.findViewById<TableRow>(NPFog.d(2124668613))!!.findViewById<TextView>(NPFog.d(2124668671))!!
                val keepIntelligentRecord = dialogPropertiesBinding.root.findViewById<TableRow>(NPFog.d(2124668619))!!.findViewById<TextView>(NPFog.d(2124668671))!!
                val dataSourceRowID = dialogPropertiesBinding.root.findViewById<View>(NPFog.d(2124668609))
                // Visibility is set before the texts: a null value hides its row and leaves that
                // row's previous text untouched.
                ViewUtils.setVisible(dataSourceRowID, fFBitmap != null)
                val needToAddTaskAfterRestore = dialogPropertiesBinding.root.findViewById<View>(NPFog.d(2124668613))
                ViewUtils.setVisible(needToAddTaskAfterRestore, isChecked != null)
                val isAutoBackupOn = dialogPropertiesBinding.root.findViewById<View>(NPFog.d(2124668619))
                ViewUtils.setVisible(isAutoBackupOn, moodToggle != null)
                // Only the non-null values write text, through MediaHelpers.describePoint for the
                // Point and DurationFormatter.format for the Int.
                fFBitmap?.let { type ->
                    rowImpl.text = MediaHelpers.describePoint(type)
                }
                isChecked?.let { text ->
                    z.text = DurationFormatter.format(text)
                }
                moodToggle?.let { type ->
                    keepIntelligentRecord.text = type
                }
            }
        }
    }
}
