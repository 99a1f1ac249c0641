/*
 * A singleton that exposes a notification-bar switch, nine per-feature time values and a
 * deleteJunk flag as delegated properties, each bound to a fixed key string.
 */
package app.prefs

import com.cylalor.kotpref.a_2
import com.cylalor.kotpref.store.b_2
import com.cylalor.kotpref.store.c_2

/** Preferences stored in the "function_data" file. */
object FunctionPrefs : a_2() {

    override fun b() = "function_data"

    /**
     * Each key string ties its property to a stored entry, so changing a key leaves values saved
     * under the old key behind.
     */
    var notificationBarSwitch by b_2("notification_bar_switch", true, true)

    var JunkCleanerTime by c_2("sp_last_time_junk_cleaner", true)
    var PhoneBoosterTime by c_2("sp_last_time_phone_booster", true)
    var BatterySaverTime by c_2("sp_last_time_battery_saver", true)
    var CPUCoolerTime by c_2("sp_last_time_cpu_cooler", true)
    var BigFilesCleanerTime by c_2("sp_last_time_big_files_cleaner", true)
    var NotificationCleanerTime by c_2("sp_last_time_notification_cleaner", true)
    var AppUninstallerTime by c_2("sp_last_time_app_uninstaller", true)
    var DeviceInfoTime by c_2("sp_last_time_device_info", true)
    var BatteryInfoTime by c_2("sp_last_time_battery_info", true)

    var deleteJunk by a("delete_junk", true)



}
