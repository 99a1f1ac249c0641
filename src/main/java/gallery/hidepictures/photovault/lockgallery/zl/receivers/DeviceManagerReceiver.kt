package gallery.hidepictures.photovault.lockgallery.zl.receivers

import android.app.admin.DeviceAdminReceiver
import android.content.Context
import android.content.Intent
import app.util4.EventTracker

/**
 * The device admin of the uninstall protection: while the app is an active device admin it
 * cannot be uninstalled without first turning the protection off. [status] follows the last
 * change the system reported.
 */
class DeviceManagerReceiver : DeviceAdminReceiver() {

    override fun onEnabled(context: Context, intent: Intent) {
        super.onEnabled(context, intent)
        status = STATUS_ENABLED
        EventTracker.sendEvent("uninstall_protection", "admin_enabled")
    }

    override fun onDisabled(context: Context, intent: Intent) {
        super.onDisabled(context, intent)
        status = STATUS_DISABLED
        EventTracker.sendEvent("uninstall_protection", "admin_disabled")
    }

    companion object {
        const val STATUS_UNKNOWN = 0
        const val STATUS_ENABLED = 1
        const val STATUS_DISABLED = 2

        /** The last admin state the system reported in this process. */
        @JvmField
        var status = STATUS_UNKNOWN

        /** Unused flag that the decompiled callers read before they act. */
        const val DEFAULT_FLAG = 0
    }
}
