package control

import android.content.pm.ActivityInfo

/**
 * The three orientation modes of the video player's rotate button, in the order the button
 * cycles through them: 0 portrait, 1 landscape, 2 following the sensor. The player reads a stored
 * "videoOrientation" back the same way (1 → mode 0, 0 → mode 1, 10 → mode 2).
 */
object OrientationModes {
    /** The requested orientation of each mode, also the value stored as "videoOrientation". */
    @JvmField
    val orientations = intArrayOf(
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
        ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR,
    )
}
