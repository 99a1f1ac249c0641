package tasks

import android.text.Html
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows a medium's date and time in a screen's action bar, on the UI thread: the date as the
 * title in white, the time as the subtitle, the way the photo detail page titles itself. kind
 * names the caller's case (4 for the video player) and does not change what is shown.
 */
class InfoTextRunnable(
    val activity: AppCompatActivity,
    val kind: Int,
    val title: String,
    val subtitle: String,
) : Runnable {
    override fun run() {
        // A screen that is already closing is left alone.
        if (activity.isFinishing || activity.isDestroyed) return
        val bar = activity.supportActionBar ?: return
        bar.title = Html.fromHtml("<font color='#FFFFFF'>$title</font>")
        bar.subtitle = subtitle
    }
}
