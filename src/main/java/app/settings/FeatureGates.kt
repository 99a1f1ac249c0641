/*
 * Boolean gates built on the stored first-install code and a config string. Each version check
 * reads getFirstInstallCode through getConfig on the app holder's context on every call, with
 * nothing cached. isHideNavBarEnabled requires the old-user-updated flag and a "yes" value before
 * deferring to NavBarConfig.
 */
package app.settings

import android.content.Context
import android.text.TextUtils
import app.holder.AppHolder
import app.util5.getConfig
import config.ConfigStore
import app.events.NavBarConfig

object FeatureGates {

    object GateChecks {
        /**
         * This bound is inclusive (186 gives true, 187 false); the other checks are strict, so
         * isVersionBelow194 is false at 194.
         */
        fun isVersionAtMost186(): Boolean {
            if (getConfig(AppHolder.app).getFirstInstallCode() <= 186)
                return true
            return false
        }

        fun isVersionBelow194(): Boolean {
            if (getConfig(AppHolder.app).getFirstInstallCode() < 194)
                return true
            return false
        }

        fun isVersionBelow197(): Boolean {
            if (getConfig(AppHolder.app).getFirstInstallCode() < 197)
                return true
            return false
        }

        fun isVersionBelow198(): Boolean {
            if (getConfig(AppHolder.app).getFirstInstallCode() < 198)
                return true
            return false
        }

        fun isVersionBelow202(): Boolean {
            if (getConfig(AppHolder.app).getFirstInstallCode() < 202)
                return true
            return false
        }

        /**
         * Any exception gives false through getOrDefault. The early return at the flag check
         * leaves the function directly, also with false.
         */
        fun isHideNavBarEnabled(context: Context): Boolean = kotlin.runCatching {
            if (!getConfig(context).isOldUserUpdated()) return false
            // An empty value is treated as "no"; the comparison below is exact and case-sensitive,
            // so "YES" keeps the gate off.
            val isEnable = ConfigStore.getString("hide_nav_bar_new", "no").let {
                if (TextUtils.isEmpty(it)) "no" else it
            }
            if (TextUtils.equals("yes", isEnable)) {
                return@runCatching NavBarConfig.shouldHideNavBar(context)
            } else {
                return@runCatching false
            }
        }.getOrDefault(false)
    }

    /**
     * Exposes the same GateChecks object through an instance property.
     */
    val checks: GateChecks = GateChecks
}
