/*
 * Reads the names stored under the chosen folder's path from the media DAO, then posts a UiTask to
 * the UI thread. The UiTask gets the target file, those names, the folder entry, the name and both
 * callbacks. The database query runs on whatever thread calls invoke; only the follow-up goes
 * through runOnUiThread.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import android.app.Activity
import app.gallery.model.FolderItem
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import app.deferred.MediaDatabase
import uitask.UiTask
import java.io.File

/**
 * LoadAndShowAction 类的作用:
 * 从数据库中读取目录下的文件路径，然后回到主线程继续显示。
 */
class LoadAndShowAction(
    private val activity: BaseSimpleActivity,
    // 当前选中的目录信息对象
    private val entry: FolderItem,
    // 当前操作的目标文件
    private val targetFile: File,
    private val name: String,
    private val onResult: (String) -> Unit,
    private val onDone: () -> Unit
) : () -> Unit {

    override fun invoke() {

        val hostActivity: Activity = activity

        val dao = MediaDatabase.getMediaDao(hostActivity)

        // The cast requires the DAO to return an ArrayList; any other List type throws
        // ClassCastException.
        val targetPaths = dao.getNamesByPath(entry.path) as ArrayList<String>

        hostActivity.runOnUiThread(
            UiTask(hostActivity, targetFile, targetPaths, entry, name, onResult, onDone, 1)
        )
    }
}
