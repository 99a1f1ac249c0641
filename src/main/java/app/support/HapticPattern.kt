package app.support

import android.os.Build
import android.os.VibrationEffect
import androidx.annotation.RequiresApi

/** The short buzz of a threshold being crossed (30 ms at the default strength). */
object HapticPattern {
    const val DURATION_MS = 30L

    @RequiresApi(Build.VERSION_CODES.O)
    @JvmStatic
    fun duration(): VibrationEffect =
        VibrationEffect.createOneShot(DURATION_MS, VibrationEffect.DEFAULT_AMPLITUDE)
}
