/*
 * Reads a system property through reflection on android.os.SystemProperties and returns it
 * lowercased, or an empty string when the class, method or value can't be obtained.
 */
package app.sysinfo

import android.annotation.SuppressLint
import java.util.Locale
import java.util.Properties

/**
 * 小米设备空间下的系统版本信息
 */
object MiuiVersion {
    /**
     * 得到小米设备空间下的系统版本名称
     *
     * @return 版本名称或空字符串
     */
    @JvmStatic
    @SuppressLint("PrivateApi")
    fun getMiuiVersionName(): String {
        return try {
            val classType = Class.forName("android.os.SystemProperties")
            val getMethod = classType.getDeclaredMethod("get", String::class.java)
            val properties = Properties()
            var key = "ro.miui.ui.version.name"
            // A freshly created Properties holds no entries, so value starts as null and the
            // reflective read is attempted.
            var value = properties.getProperty(key)
            if (value == null) {
                try {
                    // The receiver is null because SystemProperties.get is static.
                    value = getMethod.invoke(null, key) as String
                } catch (e: Exception) {
                    // 读取失败时保持为空
                }
            }
            // If the read failed, value is still null and !! throws, which the outer catch turns
            // into an empty string.
            value?.run { value.lowercase(Locale.getDefault()) }!!
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
