/*
 * Checks the running app's signing certificate against an expected byte string and ends the
 * process when the check fails or throws. getAppSignature returns empty when the package manager's
 * internal mPM object is a dynamic proxy. Otherwise it reads the first signature's character form,
 * but only when the application class or one of its ancestors has the simple name App.
 * verifyAppSignature takes a fixed 31-character window from that string, so an empty or short
 * string makes substring throw, which the catch turns into exitProcess(0).
 */
package app.signature5

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import java.lang.reflect.Proxy
import java.util.Arrays
import kotlin.random.Random
import kotlin.system.exitProcess

object SignatureVerifier {//认证

    @SuppressLint("PackageManagerGetSignatures")
    fun verifyAppSignature(activity: BaseActivity) {//簽名
        try {
            val signString = "1f301d0603551d0e04160414949312c".toByteArray()
            val signature =
                getAppSignature(activity).substring(1210, 1241).toByteArray()
            // Even millisecond values take the partial comparison and odd ones take the full array
            // comparison.
            if (System.currentTimeMillis() % 2 == 0L) {
                // 随机只比对前若干个字节
                var matched = 0x8000000
                // For 31 bytes the upper bound is drawn from 0 to 14, so only a prefix is
                // compared; matched keeps 0x8000000 only when no byte differs, and the xor is zero
                // exactly then.
                for (index in 0..random.nextInt(0, signature.size / 2)) {
                    if (signature[index] != signString[index]) {
                        matched = 0x10
                        break
                    }
                }
                if ((matched xor 0x8000000) == 0) return
            } else {
                if (Arrays.equals(signString, signature)) return
            }
            exitProcess(0)
        } catch (e: Exception) {
            e.printStackTrace()
            exitProcess(0)
        }
    }

    @SuppressLint("PackageManagerGetSignatures")
    private fun getAppSignature(activity: BaseActivity): String {//签名
        try {
            // A failure in this reflective lookup is only logged, and the signature read below
            // still runs.
            val appField = activity.packageManager.javaClass.getDeclaredField("mPM")
            appField.isAccessible = true
            val appValue = appField[activity.packageManager].javaClass
            if (Proxy.isProxyClass(appValue)) return ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            var clazz: Class<*>? = activity.applicationContext.javaClass
            // 仅当 Application 子类名为 App 时读取签名
            while (clazz != null && (clazz.name != "android.app.Application")) {
                if (clazz.simpleName == "App") {
                    val signatureValue = activity.packageManager.getPackageInfo(
                        activity.packageName, PackageManager.GET_SIGNATURES
                    ).signatures?.get(0)?.toCharsString() ?: ""
                    return signatureValue
                } else clazz = clazz.superclass
            }
        } catch (_: Exception) {
        }
        return ""
    }

    val random = Random(System.currentTimeMillis())
}
