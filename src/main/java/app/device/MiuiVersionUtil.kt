/*
 * Reads the MIUI UI version property by reflection on the hidden android.os.SystemProperties class
 * and returns it lowercased in the default locale, or an empty string when the lookup throws.
 */
package app.device

import android.annotation.SuppressLint
import java.lang.reflect.Method
import java.util.Locale
import java.util.Properties

object MiuiVersionUtil {

    @JvmStatic
    @SuppressLint("PrivateApi")
    fun getMiuiVersionName(): String{
        return try {
            val c = Class.forName("android.os.SystemProperties")
            val m: Method = c.getDeclaredMethod("get", String::class.java)
            val prop = Properties()
            var name: String? = prop.getProperty("ro.miui.ui.version.name")
            if (name == null) {
                try {
                    name = m.invoke(null, "ro.miui.ui.version.name") as String
                } catch (ignore: Exception) {
                }
            }
            if (name != null) name =
                name.lowercase(Locale.getDefault())
            // If the reflective call threw, name is still null here, so this assertion throws and
            // the outer catch returns an empty string.
            name!!
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
