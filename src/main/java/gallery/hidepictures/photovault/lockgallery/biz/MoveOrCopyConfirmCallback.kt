package gallery.hidepictures.photovault.lockgallery.biz

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import app.events.ErrorLogger

/**
 * MoveOrCopyConfirmCallback
 * 作用: 当用户选择了目标目录后的回调，用于启动实际的移动/复制任务。
 *
 * @param activity 当前 Activity（由外部传入）
 * @param isCopy true 为复制，false 为移动（与交给目录选择器的标志相同）
 */
class MoveOrCopyConfirmCallback(
    private val activity: BaseSimpleActivity,
    private val paths: ArrayList<String>,
    private val isCopy: Boolean,
    private val limitedUriPaths: ArrayList<String>,
    private val onFinished: (Boolean) -> Unit
) : (String, ArrayList<String>, ArrayList<String>) -> Unit {

    /**
     * The destination, the keep-both paths and the already-moved paths come from the picker, while
     * the source list, the copy flag and the limited-URI paths are fixed when this callback is
     * built.
     */
    override fun invoke(
        destinationPath: String,
        keepBothPaths: ArrayList<String>,
        successOldPaths: ArrayList<String>
    ) {

        // 交给 ErrorLogger 执行移动/复制任务
        ErrorLogger.execute(
            MoveOrCopyTask(
                activity,
                destinationPath,
                paths,
                keepBothPaths,
                isCopy,
                successOldPaths,
                limitedUriPaths,
                onFinished
            )
        )
    }
}
