package crashguard

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.UserManager
import gallery.hidepictures.photovault.lockgallery.App

/**
 * Whether the launcher must close at once instead of starting the app: while the device user is
 * still locked (direct boot, before the first unlock) the app's credential-encrypted storage, where
 * its databases and preferences live, cannot be read.
 */
object ActivityUtils {
    @JvmStatic
    val shouldFinish: Boolean
        get() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return false
            val context: Context = try {
                App.instance
            } catch (e: UninitializedPropertyAccessException) {
                return false
            }
            val userManager = context.getSystemService(Context.USER_SERVICE) as? UserManager ?: return false
            return !userManager.isUserUnlocked
        }

    /**
     * The height of the status bar at the top of the screen, in pixels, from the system's
     * status_bar_height dimension; 0 when the system has none.
     */
    @JvmStatic
    fun getTopInset(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
