package device

import android.content.Context
import android.content.res.Configuration

/**
 * What kind of screen the app runs on. One instance per process, built from the application
 * context on first use.
 */
class DeviceConfig private constructor(private val context: Context) {

    /** A large or extra-large screen (the platform's screenLayout size class), as on tablets. */
    fun isTablet(): Boolean {
        val size = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    companion object {
        @Volatile
        private var instance: DeviceConfig? = null

        @JvmStatic
        fun getInstance(context: Context): DeviceConfig =
            instance ?: synchronized(this) {
                instance ?: DeviceConfig(context.applicationContext ?: context).also { instance = it }
            }
    }
}
