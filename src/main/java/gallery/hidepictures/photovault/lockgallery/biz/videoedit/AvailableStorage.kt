/*
 * Returns the free bytes on the volume that holds the save output directory for this input, or a
 * device-wide figure if that lookup throws.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import android.os.StatFs
import storage.StorageUtils

// 获取可用存储空间（提前检测，防止在存储空间不足的时候进行保存）
internal fun availableStorage(activity: VideoEditorActivity, input: String): Long {
    return runCatching {
        val outputFile = activity.saveController.getOutputDir(input)
        StatFs(outputFile.absolutePath).availableBytes
    }.getOrElse { StorageUtils.getAvailableBytes() }
}
