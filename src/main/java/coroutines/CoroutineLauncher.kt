package coroutines

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/** Opens the user's mail app for a message the app could not send by itself. */
object CoroutineLauncher {

    /**
     * Opens a compose screen to [to] with [subject] and [text] (the recovery e-mail that failed to
     * go out). With [useChooser] the user picks the mail app from a chooser. Nothing happens for a
     * gone [activity] or when no app handles mailto.
     */
    @JvmStatic
    fun sendEmail(activity: Activity?, subject: String, to: String?, text: String?, useChooser: Boolean) {
        if (activity == null || activity.isFinishing) return
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (to ?: ""))).apply {
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, text ?: "")
        }
        try {
            // GUESS: the trailing flag of the caller is read as "show a chooser".
            activity.startActivity(if (useChooser) Intent.createChooser(intent, subject) else intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
