/*
 * Disables the send-code button of an EmailVerifyActivity and labels it with the seconds passed
 * in, after recording a start time under config_send_code_interval. The start time is written only
 * while the stored value is 0, so later calls keep the first timestamp.
 */
package gallery.hidepictures.photovault.lockgallery.activities

import gallery.hidepictures.photovault.lockgallery.help.activities.EmailVerifyActivity
import android.os.SystemClock
import app.compat.SqlBuilder
import storage.FileWriter
import functions.FilterPredicate

class CodeIntervalCallback(
    val activity: EmailVerifyActivity,
    val seconds: Int,
) : FilterPredicate {

    override fun invoke(scope: Any?): Any {
        // Remember when the first code was sent so the resend interval can be measured
        if (FileWriter.getLong("config_send_code_interval") == 0L) {
            // elapsedRealtime counts from boot, so a timestamp stored before a reboot can be
            // larger than the current clock.
            FileWriter.putLong(SystemClock.elapsedRealtime(), "config_send_code_interval")
        }
        // The label is built as the base text, " (", the formatted seconds, then ")". For example,
        // seconds 60 gives "<text> (<formatted 60>)".
        activity.binding.btnSendCode.text = SqlBuilder.concat4(
            activity.getString(2131887334), " (",
            java.lang.String.format(activity.getString(2131887818), seconds.toString()), ")"
        )
        activity.binding.btnSendCode.isEnabled = false
        activity.binding.btnSendCode.alpha = 0.5f
        return Unit
    }
}
