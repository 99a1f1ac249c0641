package app.playerutil

import android.os.Build

/** Small helpers of the player code. */
object PlayerUtil {

    /** The Android API level the app runs on. */
    @JvmStatic
    val sdkInt: Int
        get() = Build.VERSION.SDK_INT

    /** [value] held within [min]..[max]. */
    @JvmStatic
    fun constrain(value: Long, min: Long, max: Long): Long = maxOf(min, minOf(value, max))

    @JvmStatic
    fun constrain(value: Int, min: Int, max: Int): Int = maxOf(min, minOf(value, max))

    @JvmStatic
    fun constrain(value: Float, min: Float, max: Float): Float = maxOf(min, minOf(value, max))
}
