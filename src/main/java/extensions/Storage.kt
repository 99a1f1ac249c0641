package extensions

import android.content.Context
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbManager
import app.intent.StorageUtils
import app.intent.ToastUtils
import app.intent.isPathOnOtg
import appcontext.AppContextHolder

/** Storage volumes: internal storage, SD card, USB (OTG) drives. */

/** True while a USB mass-storage device is attached. */
fun hasOtgConnected(context: Context): Boolean = try {
    val usb = context.getSystemService(Context.USB_SERVICE) as UsbManager?
    usb?.deviceList?.values?.any { device ->
        (0 until device.interfaceCount).any { device.getInterface(it).interfaceClass == UsbConstants.USB_CLASS_MASS_STORAGE }
    } ?: false
} catch (e: Exception) {
    false
}

/** The roots of every mounted storage volume (internal, SD card and USB drives). */
fun getOtgPaths(context: Context): Array<String> = StorageUtils.getStorageDirs(context).toTypedArray()

fun Context.isOnOTGPartition(path: String): Boolean = isPathOnOtg(path)

/** True for a path on the removable SD card. */
fun String.isOnExternalStorage(): Boolean = StorageUtils.isOnSdCard(AppContextHolder.get(), this)

/** The internal shared storage root, such as /storage/emulated/0. */
fun Context.primaryStoragePath(): String = ToastUtils.getInternalStoragePath(this)

/** The SD card's root, or "" when none is mounted. */
fun Context.secondaryStoragePath(): String = StorageUtils.getSdCardPath(this)

fun Context.getStoragePath(): String = ToastUtils.getInternalStoragePath(this)

/** The app's private files folder, where work files (such as a save in progress) go. */
fun Context.getRootFolderPath(): String = filesDir.absolutePath
