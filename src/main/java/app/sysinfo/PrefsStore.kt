package app.sysinfo

import android.content.Context
import com.zaldadex.upgradelib.helper.UpgradePrefs

/** The stored settings of the app's own update prompts, looked up by context. */
object PrefsStore {

    @JvmField
    val instance = Lookup()

    class Lookup {
        /** The update prompt settings of the app that [context] belongs to. */
        operator fun get(context: Context?): UpgradePrefs =
            UpgradePrefs.getInstance(requireNotNull(context) { "no context for the upgrade settings" })
    }
}
