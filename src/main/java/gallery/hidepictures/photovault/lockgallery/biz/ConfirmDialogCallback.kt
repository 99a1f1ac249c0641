package gallery.hidepictures.photovault.lockgallery.biz

import android.net.Uri
import gallery.hidepictures.photovault.lockgallery.ads.AdShowType
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper
import gallery.hidepictures.photovault.lockgallery.dialog.RenameItemDialog
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog3
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import java.util.concurrent.atomic.AtomicReference

/**
 * ConfirmDialogCallback
 * 回调作用：确认后弹出重命名对话框，重命名结果交给 [RenameConfirmCallback] 处理。
 *
 * @param activity 父 Activity
 * @param path 要重命名的文件路径
 * @param medium 对应的媒体对象
 */
class ConfirmDialogCallback(
    private val activity: BaseSimpleActivity,
    private val path: String,
    private val overwrite: Boolean,
    private val onConfirmed: (Boolean) -> Unit,
    private val medium: Medium,
    private val onResult: (String) -> Unit
) : (Boolean, Uri?) -> Unit {

    /**
     * A false result does nothing: no dialog is shown and neither callback is called.
     */
    override fun invoke(
        result: Boolean,
        uri: Uri?
    ) {

        // The Uri argument is not used on either branch.
        if (result) {

            // 持有进度对话框实例，供后续回调关闭
            val dialogRef = AtomicReference<ProgressDialog3?>()

            // 封装需要重命名的目标文件列表
            val files = arrayListOf(path)

            // The same dialogRef is passed to this start hook and to RenameConfirmCallback, so a
            // progress dialog stored on start can be dismissed by the finish callback.
            // As its twin ConfirmPathCallback (DeferredAction kind 1): the rename ad, then a progress dialog.
            val onStart = {
                SplashFullAdHelper.showSplashAd(activity, AdShowType.RENAME, null)
                dialogRef.set(ProgressDialog3(activity, 1))
            }

            // 显示重命名对话框
            RenameItemDialog(
                activity = activity,
                path = path,
                siblingNames = files,
                isDarkTheme = overwrite,
                onResult = onConfirmed,
                onStart = onStart,
                onFinished = RenameConfirmCallback(
                    dialogRef = dialogRef,
                    medium = medium,
                    activity = activity,
                    path = path,
                    onResult = onResult
                )
            )
        }
    }
}
