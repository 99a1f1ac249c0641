/*
 * Gathers remote-config switches, file-name helpers and crash-log housekeeping. The switches read
 * RemoteConfig strings and treat only an exact "yes" as on. uniqueFileName and nextAvailableFile
 * pick names that do not yet exist by adding "(n)" before the extension. getCrashLogDir chooses
 * and creates the crash log folder, caching the base directories it may use, and trimLogFile uses
 * that folder to keep crash.log below a size limit.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.actions.StoragePermissionUtils
import app.config.RemoteConfig
import app.events.ErrorLogger
import app.io.IoUtils
import logging.Logger2
import app.util3.SdkChecks
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object StorageUtils {
    private val LOCK = Any()
    @Volatile
    private var externalCacheDir: String? = null
    @Volatile
    private var cacheDir: String? = null
    @Volatile
    private var storageDir: String? = null

    @JvmStatic
    fun isConfigEnabled(context: Context?, key: String): Boolean {
        if (context == null) {
            return false
        }
        val value = RemoteConfig.getString(key, "no")
        val safe = if (!value.isNullOrEmpty()) value else "no"
        return "yes" == safe
    }

    /**
     * Declared nullable, but every path returns true or false.
     */
    fun isShowHdEnabled(): Boolean? {
        val value = RemoteConfig.getString("is_show_hd", "no")
        val safe = if (!value.isNullOrEmpty()) value else "no"
        return "yes" == safe
    }

    /**
     * Owners of remove-ads never get this ad, whatever the remote value.
     */
    fun isConvertToPdfAdEnabled(context: Context?): Boolean {
        if (RemoveAdsBilling.hasRemoveAds(context)) {
            return false
        }
        val value = RemoteConfig.getString("enable_convert_to_pdf_ad", "no")
        val safe = if (!value.isNullOrEmpty()) value else "no"
        return "yes" == safe
    }

    /**
     * The value is in milliseconds; the default of 1800000 is 30 minutes. The digits-only check
     * rejects signs. A digit string too long for a Long makes toLong throw, which also falls back
     * to the default.
     */
    fun getSplashAdExpiredTime(): Long {
        val value = RemoteConfig.getString("splash_Ad_expired_time", "")
        if (!value.isNullOrEmpty() && TextUtils.isDigitsOnly(value)) {
            try {
                return value.toLong()
            } catch (e: Exception) {
                e.printStackTrace()
                return 1800_000L
            }
        }
        return 1800_000L
    }

    /**
     * Splits the name on dots and drops trailing empty parts. The last part becomes the extension
     * and the rest is rejoined with dots; then a counter goes up until dir/name does not exist.
     * For example, "a.b.jpg" becomes "a.b(1).jpg" and "README" becomes "README(1)". A name that
     * splits into nothing, such as "" or "...", throws on parts[0], and the catch returns a
     * timestamp name ending in ".jpg".
     */
    fun uniqueFileName(dir: String?, filename: String): String {
        return try {
            var nameWithoutExt = ""
            val parts =
                filename.split(Regex("\\.")).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            if (parts.size > 2) {
                for (i in 0 until parts.size - 1) {
                    nameWithoutExt += parts[i] + if (i == parts.size - 2) "" else "."
                }
            } else {
                nameWithoutExt = parts[0]
            }
            val extension: String = if (parts.size > 1) parts[parts.size - 1] else ""

            var newFileName = filename
            var i = 0
            while (File("$dir/$newFileName").exists()) {
                newFileName = if (extension.isEmpty()) {
                    String.format("%s(%d)", nameWithoutExt, ++i)
                } else {
                    String.format("%s(%d).%s", nameWithoutExt, ++i, extension)
                }
            }
            newFileName
        } catch (e: Exception) {
            "${System.currentTimeMillis()}.jpg"
        }
    }

    /**
     * Always adds a suffix, starting at (1), even when the given file does not exist. For example,
     * "x.png" in a folder that holds "x(1).png" returns "x(2).png".
     */
    fun nextAvailableFile(file: File): File {
        var out: File
        var startNumber = 1
        do {
            val name: String = file.name
            val nameWithoutExt = name.substringBeforeLast(".")
            val extension = file.extension
            val newName = String.format("%s(%d).%s", nameWithoutExt, startNumber, extension)
            out = File(file.parent, newName)
            startNumber += 1
        } while (File(out.absolutePath).exists())
        return out
    }

    /**
     * Once crash.log is larger than 15 MB, its first 8 MB are dropped. The rest is read into
     * memory, written back over the file and followed by a marker line. For example, a 20 MB file
     * is rewritten as its last 12 MB plus the marker.
     */
    fun trimLogFile(context: Context) {
        var fos: FileOutputStream? = null
        try {
            val logFilePath = getCrashLogDir(context) + File.separator + "crash.log"
            Logger2.log(context, "\n\nApp Startup logPath:$logFilePath")
            val logFile = File(logFilePath)
            if (logFile.exists() && logFile.length() > 15 * 1024 * 1024L) {
                val fis = FileInputStream(logFile)
                val buffer = ByteArray((logFile.length() - (8 * 1024 * 1024L)).toInt())
                fis.skip((8 * 1024 * 1024).toLong())
                fis.read(buffer)
                fis.close()
                fos = FileOutputStream(logFile, false)
                fos.write(buffer)
                fos.write("====================trimLogFile====================\n".toByteArray())
            }
        } catch (e: Throwable) {
            Logger2.warn("trimLogFile error:" + e.message)
            ErrorLogger.log(e)
        } finally {
            IoUtils.closeQuietly(fos)
        }
    }

    /**
     * Caches the three base paths once per process, using double-checked locking on LOCK.
     */
    fun getCrashLogDir(context: Context): String {
        if (externalCacheDir == null) {
            synchronized(LOCK) {
                if (externalCacheDir == null) {
                    externalCacheDir = context.externalCacheDir?.absolutePath
                }
            }
        }
        if (cacheDir == null) {
            synchronized(LOCK) {
                if (cacheDir == null) {
                    cacheDir = context.getCacheDir().absolutePath
                }
            }
        }
        if (storageDir == null) {
            synchronized(LOCK) {
                if (storageDir == null) {
                    storageDir = Environment.getExternalStorageDirectory().toString()
                }
            }
        }

        // The first choice depends only on the Android version and storage access. Android 11 or
        // later uses the external cache dir, adding an XGallery subfolder when
        // StoragePermissionUtils reports access; older versions use the internal cache dir. A
        // folder that did not exist is created and returned as chosen.
        var logDir: File = if (SdkChecks.isAndroid11OrLater() && StoragePermissionUtils.hasStorageAccess()) {
            File(externalCacheDir + "/XGallery/crash/")
        } else if (SdkChecks.isAndroid11OrLater()) {
            File(externalCacheDir + "/crash/")
        } else {
            File(cacheDir + "/crash/")
        }

        if (!logDir.exists()) {
            logDir.mkdirs()
            // A second mkdirs is tried when the first one left no directory.
            if (!logDir.isDirectory) {
                logDir.mkdirs()
            }
        } else {
            // A folder that already exists leads to a second choice, based on
            // WRITE_EXTERNAL_STORAGE and mounted storage. With both, Android 11 or later uses
            // XGallery/crash in the external cache, and older versions use it under the external
            // storage root. Without them, the plain crash folder in the external cache (Android 11
            // or later) or internal cache is used, created if missing.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
            ) {
                when {
                    SdkChecks.isAndroid11OrLater() -> {
                        logDir = File(externalCacheDir + "/XGallery/crash/")
                    }
                    else -> {
                        logDir = File(storageDir + "/XGallery/crash/")
                    }
                }
            } else {
                logDir = if (SdkChecks.isAndroid11OrLater()) {
                    File(externalCacheDir + "/crash/")
                } else {
                    File(cacheDir + "/crash/")
                }
            }

            if (!logDir.exists()) {
                logDir.mkdirs()
                if (!logDir.isDirectory) {
                    logDir.mkdirs()
                }
            }
        }
        return logDir.absolutePath
    }
}
