package gallery.hidepictures.photovault.lockgallery.commons.core.dialogs

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

/**
 * A dialog that counts the items of a long file operation: a bar and "done / total". It shows at
 * once (on the main thread) and can be updated and dismissed from any thread.
 */
class ProgressCounter(val activity: Activity, val total: Int) {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var dialog: AlertDialog? = null
    private var bar: ProgressBar? = null
    private var label: TextView? = null

    /** The items done so far. */
    @Volatile
    var done: Int = 0
        private set

    init {
        runOnMain { show() }
    }

    private fun show() {
        if (activity.isFinishing || activity.isDestroyed) return
        val padding = (24 * activity.resources.displayMetrics.density).toInt()
        val progress = ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal).apply {
            max = total.coerceAtLeast(1)
            isIndeterminate = total <= 0
        }
        val text = TextView(activity).apply {
            gravity = Gravity.END
            this.text = "0 / $total"
        }
        val layout = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding / 2)
            addView(progress)
            addView(text)
        }
        bar = progress
        label = text
        dialog = AlertDialog.Builder(activity).setView(layout).setCancelable(false).create().also { it.show() }
    }

    /** Sets the number of items done. */
    fun update(count: Int) {
        done = count.coerceIn(0, maxOf(total, count))
        runOnMain {
            bar?.progress = done
            label?.text = "$done / $total"
        }
    }

    /** Counts one more item done. */
    fun increment() = update(done + 1)

    fun dismiss() {
        runOnMain {
            val shown = dialog
            dialog = null
            if (shown != null && shown.isShowing && !activity.isDestroyed) {
                shown.dismiss()
            }
        }
    }

    private fun runOnMain(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action() else mainHandler.post(action)
    }
}
