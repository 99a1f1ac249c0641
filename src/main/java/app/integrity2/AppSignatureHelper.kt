/*
 * Returns the app's first signing certificate as a character string, or an empty string when it
 * cannot be read. It first returns empty if the package manager's mPM field, read by reflection,
 * holds a dynamic proxy. It then reads the signature only if a class named App appears in the
 * application class chain before android.app.Application.
 */
package app.integrity2

import android.content.pm.PackageManager
import app.errors.SqlAppender
import gallery.hidepictures.photovault.lockgallery.help.activities.PlayVideoActivity
import java.lang.reflect.Proxy
import kotlin.random.Random

object AppSignatureHelper {

  @JvmStatic
  fun getAppSignature(context: PlayVideoActivity): String {
    try {
      val pmField = context.getPackageManager().javaClass.getDeclaredField("mPM")
      pmField.isAccessible = true
      // A proxied package manager means the signature cannot be trusted
      if (Proxy.isProxyClass(pmField.get(context.getPackageManager()).javaClass)) {
        return ""
      }
    } catch (e: Exception) {
      try {
        e.printStackTrace()
      } catch (ignored: Exception) {
        return ""
      }
    }
    try {
      var baseContext: Class<*>? = context.getApplicationContext().javaClass
      while (baseContext != null && baseContext.name != "android.app.Application") {
        if (baseContext.simpleName == "Ap" + "p") {
          try {
            // A null signatures array gives an empty string, and an empty array throws, so the
            // outer catch also leads to an empty string.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures?.get(0)?.toCharsString() ?: ""
          } catch (ignored: PackageManager.NameNotFoundException) {
            break
          }
        }
        baseContext = baseContext.superclass
      }
    } catch (ignored: Exception) {
    }
    return ""
  }

  @JvmField
  val random = Random(System.currentTimeMillis())

  /**
   * Declared as Nothing, so it always throws the error built by SqlAppender and never returns.
   */
  @JvmStatic
  fun haltVm(): Nothing = throw SqlAppender.createExitError(0, "System.exit returned normally, while it was supposed to halt JVM.")

}
