package app.compat

import android.os.Build
import android.view.MotionEvent
import androidx.annotation.RequiresApi

/** Calls that exist from Android 10 on, kept apart so older versions never load them. */
@RequiresApi(Build.VERSION_CODES.Q)
object Api29Impl {

    /**
     * How the system classifies the gesture [event] belongs to: 0 none, 1 ambiguous, 2 deep
     * press.
     */
    @JvmStatic
    fun getClassification(event: MotionEvent): Int = event.classification
}
