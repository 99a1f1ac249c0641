/*
 * Singleton whose properties each pass their reads and writes to a delegate built from a string
 * key and boolean flags, so every key here must stay distinct; b() overrides the a_2 base to
 * return "function_data".
 */
package app.prefs

import com.cylalor.kotpref.a_2
import com.cylalor.kotpref.store.b_2
import com.cylalor.kotpref.store.c_2

object JunkSettings : a_2(0) {
    override fun b(): String{
        return "function_data"
    }

    var notificationBarSwitch by b_2("notification_bar_switch", true, true)

    private var JunkCleanerTime by c_2("sp_last_time_junk_cleaner", true)
    private var PhoneBoosterTime by c_2("sp_last_time_phone_booster", true)

    private var BatterySaverTime by c_2("sp_last_time_battery_saver", true)

    private var CPUCoolerTime by c_2("sp_last_time_cpu_cooler", true)

    private var BigFilesCleanerTime by c_2("sp_last_time_big_files_cleaner", true)

    private var NotificationCleanerTime by c_2("sp_last_time_notification_cleaner", true)

    private var AppUninstallerTime by c_2("sp_last_time_app_uninstaller", true)

    private var DeviceInfoTime by c_2("sp_last_time_device_info", true)

    private var BatteryInfoTime by c_2("sp_last_time_battery_info", true)

    /**
     * Unlike the other properties, its delegate comes from a_2.a, with this object as first
     * argument.
     */
    var deleteJunk by a_2.a(this, "delete_junk", true)
}
