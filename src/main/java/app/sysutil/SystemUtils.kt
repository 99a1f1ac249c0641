/*
 * Groups process-level helpers: a process exit with status zero, a clock-seeded Random, and a read
 * of the app's first signing signature. That read returns an empty string unless two runtime
 * checks pass.
 */
package app.sysutil

import android.content.pm.PackageManager
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import java.lang.reflect.Proxy
import kotlin.random.Random
import kotlin.system.exitProcess

object SystemUtils {

    fun haltProcess(): Unit = exitProcess(0)


    /**
     * Seeded from the clock when SystemUtils is first used, so sequences differ between launches.
     */
    val random = Random(System.currentTimeMillis())

    fun getSignature( activity:MediaListActivity): String {
        var result = ""
        var triggerApplication: Boolean
        try {
            // Reads the package manager's private mPM field by reflection. If that fails, the
            // proxy check counts as passed and the signature read goes on.
            val getPackageManager = activity.packageManager.javaClass.getDeclaredField("mPM")
            getPackageManager.isAccessible = true
            triggerApplication =
                    Proxy.isProxyClass((getPackageManager[activity.packageManager]!!).javaClass)
        } catch (e: Exception) {
            triggerApplication = false
            e.printStackTrace()
        }

        try {


                // Give up when the package manager has been replaced by a proxy
                if (!triggerApplication) {

                    var isTriggerBySelf = false

                    var currentClazz: Class<*>? = activity.applicationContext.javaClass
                    // Walks up from the application class, stopping at android.app.Application,
                    // and accepts any class whose simple name is App, whatever its package.
                    while (currentClazz != null && currentClazz.getName() != "android.app.Application") {
                        if ((currentClazz.simpleName == "App")) {
                            isTriggerBySelf = true
                            break
                        }
                        currentClazz = currentClazz.superclass
                    }

                    // Only read the signature when the application class chain contains "App"
                    if (isTriggerBySelf) {
                        try {


                            // Takes only the first signature, and a null array or a missing
                            // package leaves the result empty.
                            val signature = activity.packageManager.getPackageInfo(activity.packageName, PackageManager.GET_SIGNATURES).signatures?.get(0)
                            result = signature?.toCharsString().orEmpty()


                        } catch (e: PackageManager.NameNotFoundException) {
                        }
                    }
                }



        } catch (ignored: Exception) {
        }

        return result
    }


}
