package app.keys

import android.content.Context
import android.content.pm.PackageManager

/**
 * The text that ReminderCipher hashes into its AES key and IV: the app's signing certificate in
 * its character form, as notification/EncryptData.kt reads it. Read once and kept; empty when
 * the package manager cannot tell it.
 */
object KeyProvider {
    @Volatile
    private var signature: String? = null

    @JvmStatic
    fun getKey(context: Context): String {
        signature?.let { return it }
        val key = try {
            @Suppress("DEPRECATION")
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
                .signatures?.lastOrNull()?.toCharsString() ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
        if (key.isNotEmpty()) signature = key
        return key
    }
}
