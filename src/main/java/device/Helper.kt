package device

import android.content.Context
import app.helpers.DeviceIdProvider

/** Device-level values the vault's recovery screens pass along. */
object Helper {

    /**
     * The key that names this install: the app's persisted device id (made once, then reused
     * across restarts; "unKnown" when it cannot be read).
     */
    @JvmStatic
    fun deviceKey(context: Context): String = DeviceIdProvider.getDeviceId(context)
}
