package gles

import android.app.ActivityManager
import android.content.Context

/** Whether the device runs OpenGL ES 2.0 or later, which the story player's rendering needs. */
object GlesUtils {
    private const val GLES_2 = 0x20000

    @JvmStatic
    fun isGlesSupported(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        return manager.deviceConfigurationInfo.reqGlEsVersion >= GLES_2
    }
}
