/*
 * Encrypts a string with AES in CBC mode with PKCS5 padding and returns the result as single-line
 * Base64, or an empty string if encryption throws. Unless a preference switch is on, the key and
 * IV come from the MD5 of the app's signing certificate. The certificate is read from the package
 * manager on first use and cached in a file-level variable for later calls.
 */
package gallery.hidepictures.photovault.lockgallery.notification

import android.content.pm.PackageManager
import android.util.Base64
import gallery.hidepictures.photovault.lockgallery.App
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import prefs.PreferenceStore
import app.support.CoroutineLauncher
import app.util.compat.Logger2
// signing certificate, read once and kept for later calls
private var signature: String? = null


fun encryptData(data: String): String {
    val (key, iv) = if (PreferenceStore.isSwitchOn("switch_release_fcm")) {
        Pair("", "")
    } else {
        val appContext = App.appContext
        // Only a successful read fills the cache. If the package lookup fails, the cache stays
        // null and the lookup is tried again on the next call.
        if (signature == null) {
            try {
                val packageManager = appContext.packageManager
                val packageInfo = packageManager.getPackageInfo(
                    appContext.packageName,
                    PackageManager.GET_SIGNATURES
                )
                val signArr = packageInfo.signatures
                if (signArr != null) {
                    for (sign in signArr) {
                        // Each entry overwrites the one before, so with several signatures the
                        // last one is kept.
                        signature = sign.toCharsString()
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                CoroutineLauncher.reportException(e)
            }
        }
        // key and IV are the two halves of the signing certificate's MD5
        val md5 = Logger2.md5(signature ?: "")!!
        // With a 32-character digest, each half gives 16 UTF-8 bytes, which is a 128-bit key and a
        // full CBC IV.
        Pair(md5.substring(0, 16), md5.substring(16))
    }

    return try {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(
            Cipher.ENCRYPT_MODE,
            SecretKeySpec(key.toByteArray(StandardCharsets.UTF_8), "AES"),
            IvParameterSpec(iv.toByteArray(StandardCharsets.UTF_8))
        )
        // 16 plain bytes pad to 32 cipher bytes, which encode to 44 Base64 characters.
        Base64.encodeToString(cipher.doFinal(data.toByteArray(StandardCharsets.UTF_8)), Base64.NO_WRAP)
    } catch (e: Exception) {
        // Any failure, such as a key or IV of the wrong length, is reported and becomes an empty
        // result.
        CoroutineLauncher.reportException(e)
        ""
    }
}
