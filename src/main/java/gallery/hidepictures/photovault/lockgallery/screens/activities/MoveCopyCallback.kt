/*
 * Runs after a move or copy of the single file at path finishes. It toasts success, rescans the
 * file's new location and refreshes the media database, then branches on copy. For a move, it
 * records path in the activity's moved and removed sets, rebuilds the shown list without removed
 * items and hands mediaList to a background task. For a copy, it only posts a detail-refresh
 * event. The analytics event is logged last, outside the activity scope.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import com.ga.editor.basecommon.liveeventbus.LiveEventBus
import com.lanbetec.photoeditor.view.EditorUpdateTask
import commons.ActivityUtils
import commons.ContextUtils
import commons.StringUtils
import core.BackgroundUtils
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import app.deferred.MediaDatabase
import refresh.DetailEvent

/**
 * MoveCopyActivity 目录选择完成后的业务回调
 *
 * 当 MoveCopyActivity 完成复制/移动后，进行后续业务处理：
 *   - 扫描新路径并刷新媒体缓存
 *   - 复制：发送刷新详情页的事件
 *   - 移动：将已移走的文件从当前列表中移出
 *
 * @param activity ViewPagerActivity 引用
 * @param path 原文件路径
 * @param copy 是复制还是移动（true=复制, false=移动）
 * @param mediaList 媒体列表，移动成功后交给后台任务处理
 */
class MoveCopyCallback(
    private val activity: ViewPagerActivity,
    private val path: String,
    private val copy: Boolean,
    private val mediaList: ArrayList<Medium>,
) : Function3<String, ArrayList<String>, ArrayList<String>, Unit> {

    /**
     * @param destinationPath MoveCopyActivity 返回的目标目录路径
     * @param keepBothPaths 源和目标都保留的文件列表（此处未使用）
     * @param successOldPaths 复制/移动成功的文件路径列表
     */
    override fun invoke(
        destinationPath: String,
        keepBothPaths: ArrayList<String>,
        successOldPaths: ArrayList<String>,
    ) {
        activity.run {
            // 显示操作完成的 Toast
            ContextUtils.toast(this, R.string.operation_successful, 16)

            // 扫描新位置的文件
            val newPath = "$destinationPath/${StringUtils.getFilenameFromPath(path)}"
            // The new path is the destination folder plus the source file name, so path /a/b/c.jpg
            // going to /d gives /d/c.jpg. It is built whether or not path appears in
            // successOldPaths.
            ActivityUtils.rescanPaths(this, mutableListOf(newPath), RescanCallback(this, newPath, 0))

            // 刷新媒体缓存，使新位置出现在查询结果中
            MediaDatabase.getInstance(this).refresh()

            if (!copy) {
                // 移动场景：原来的文件不在当前目录，从 UI 中移除
                hasMovedMedia = true
                // Both checks require path to be among the succeeded paths, so a failed move
                // leaves the current list unchanged. The contains test keeps movedOldPaths free of
                // duplicates.
                if (!movedOldPaths.contains(path) && successOldPaths.contains(path)) {
                    movedOldPaths.add(path)
                }
                if (successOldPaths.contains(path)) {
                    removedPaths.add(path)
                }
                // Filtering a copy of currentMedia against every path accumulated in removedPaths
                // also drops files removed by earlier moves on this activity.
                val newList = ArrayList(currentMedia).apply {
                    removeAll { removedPaths.contains(it.path) }
                }
                refreshMedia(newList)
                if (successOldPaths.isNotEmpty()) {
                    BackgroundUtils.runInBackground(
                        EditorUpdateTask(mediaList, 3, destinationPath, this)
                    )
                }
            } else {
                // 复制场景：通知详情页刷新
                LiveEventBus.get().with("event_refresh_detail")
                    .post(DetailEvent.Refresh)
            }
        }

        // 记录埋点
        val eventTag = if (copy) "video_detail_copy_ok" else "video_detail_moveto_ok"
        activity.logEvent(eventTag)
    }
}
