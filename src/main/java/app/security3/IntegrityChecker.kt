/*
 * Holds a time-seeded Random, a helper that throws when System.exit comes back, and a lookup of
 * the package's signing certificate. The lookup runs two checks in order: first a reflective look
 * at the package manager's mPM field, then a walk up the application class's superclasses. Only
 * after both checks does it ask the package manager for signatures. Every failure path ends in an
 * empty string rather than an exception.
 */
package app.security3

import android.content.pm.PackageManager
import android.content.pm.Signature
import app.errors.SqlAppender
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryHomeActivity
import java.lang.reflect.Field
import java.lang.reflect.Proxy
import kotlin.random.Random

class IntegrityChecker {
    companion object {
        /**
         * Seeded from the current time, so its sequence differs from run to run.
         */
        @JvmField
        val random: Random = Random(System.currentTimeMillis())

        @JvmStatic
        fun throwExitReturned() {
            // Never returns normally: the error built with code 0 is always thrown.
            throw SqlAppender.createExitError(0, "System.exit returned normally, while it was supposed to halt JVM.")
        }

        /**
         * Returns the signing certificate of the package when the package manager is not proxied
         * and the application class chain contains a class named "App"; otherwise an empty string.
         */
        @JvmStatic
        fun getAppSignature(activity: StoryHomeActivity?): String {
            val s = ""
            try {
                val declaredField: Field = activity!!.packageManager.javaClass.getDeclaredField("mPM")
                declaredField.isAccessible = true
                // A dynamic proxy in mPM means package manager calls go through an invocation
                // handler, so no signature is returned.
                if (Proxy.isProxyClass(declaredField.get(activity.packageManager).javaClass)) {
                    return ""
                }
            } catch (e1: Exception) {
                // If the field is missing or unreadable, the trace is printed and the method moves
                // on to the class check; it stops here only if printing itself throws.
                try {
                    e1.printStackTrace()
                } catch (e2: Exception) {
                    return ""
                }
            }
            try {
                var c: Class<*>? = activity!!.applicationContext.javaClass
                while (true) {
                    // For example, an App class that extends Application matches on the first
                    // step. A class Foo that extends Application does not match, so the walk moves
                    // to Application and the method returns an empty string.
                    if (c == null || c.name == "android.app.Application") {
                        return ""
                    }
                    if (c.simpleName == "App") {
                        try {
                            // Flag 64 asks for the signatures array; only its first entry is used.
                            val signatures = activity.packageManager
                                .getPackageInfo(activity.packageName, 64).signatures
                            if (signatures != null) {
                                val signature: Signature? = signatures[0]
                                if (signature != null) {
                                    val s1: String? = signature.toCharsString()
                                    if (s1 == null) {
                                        return s
                                    }
                                    return s1
                                }
                            }
                            return s
                        } catch (e1: PackageManager.NameNotFoundException) {
                            // An unknown package name leaves the loop, and the method returns the
                            // empty s.
                            break
                        }
                    }
                    c = c.superclass
                }
                return s
            } catch (e1: Exception) {
                return ""
            }
        }
    }
}
