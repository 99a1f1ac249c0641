/*
 * Gathers what to delete for the selected folders, then asks the user to confirm. On the IO
 * dispatcher, each folder's media paths are queried from the media database, filtered by the media
 * types for filter. A folder with no results is recorded as an empty directory; otherwise its
 * paths join mediaPaths. Back on Main, the recycle-bin setting decides which dialog appears, and
 * both lists go to that dialog's confirm action.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteConfirmDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteFolderDialog
import app.events.ErrorLogger
import app.util3.ListChunker
import app.deferred.MediaDatabase
import app.gallery.model.FolderItem
import np.NPFog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Locale

/**
 * 执行文件夹删除核心逻辑：IO线程中查询文件，主线程中弹出确认对话框
 */
internal class DeleteHelperDeleteFoldersClosure(
    private val selectedDirs: List<FolderItem>,
    private val helper: DeleteHelper,
    private val filter: Int,
    private val isFromPublic: Boolean,
    private val callback: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    /**
     * This overload accepts a Continuation, ignores it and forwards the other arguments.
     */
    constructor(selectedDirs: List<FolderItem>, helper: DeleteHelper, filter: Int, isFromPublic: Boolean, callback: () -> Unit, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(selectedDirs, helper, filter, isFromPublic, callback)

    override suspend fun invoke(scope: CoroutineScope) {
        // IO线程中执行耗时的文件查询操作
        val (emptyDirPaths, mediaPaths) = withContext(Dispatchers.IO) {
            val emptyDirPaths = ArrayList<String>()
            val mediaPaths = ArrayList<String>()

            selectedDirs.forEach { fromFolder ->
                //查询队列中要删除文件
                val arrayListOf = arrayListOf(fromFolder.path)
                //查询文件夹下文件
                val queryFilenames: ArrayList<String> = try {
                    val mediaTypes = MediaDataProvider.folderQueries.mediaTypes(filter)
                    val result = ArrayList<String>()
                    for (chunk in ListChunker.partitionInHundreds(arrayListOf)) {
                        result.addAll(
                            MediaDatabase.getMediaDao(helper.activity)
                                .getFilteredPaths(arrayListOf, mediaTypes)
                        )
                    }
                    result
                } catch (e: Throwable) {
                    // A failed query is logged and yields an empty list, so that folder is
                    // recorded in emptyDirPaths.
                    ErrorLogger.log(e)
                    ArrayList()
                }
                // Drops paths that differ only by letter case and keeps the first one: /a/X.jpg
                // and /a/x.jpg leave /a/X.jpg.
                var filenameUniqs = queryFilenames.distinctBy { it.lowercase(Locale.ROOT) }
                if (filenameUniqs.isEmpty()) {
                    //文件夹内没有文件时记录为空文件夹
                    emptyDirPaths += fromFolder.path

                } else {
                    mediaPaths += filenameUniqs
                }
            }
            Pair(emptyDirPaths, mediaPaths)
        }

        // 主线程中弹出确认对话框
        withContext(Dispatchers.Main) {
            // Checked after the IO query, so a delete that started in the meantime suppresses the
            // dialog and callback is not passed on.
            if (DeleteHelper.isDeleting) {
                return@withContext
            }
            if (helper.settings.isUseRecycleBin()) {
                var msg = helper.activity.resources.getString(NPFog.d(2126241089))
                // A different message is used when more than one folder is selected.
                if (selectedDirs.size > 1) {
                    msg = helper.activity.resources.getString(NPFog.d(2126241090))
                }
                @Suppress("UNCHECKED_CAST")
                val listener = DeleteListCallback(
                    helper,
                    selectedDirs,
                    emptyDirPaths,
                    mediaPaths,
                    callback
                ) as (Boolean) -> Unit
                DeleteConfirmDialog(
                    helper.activity,
                    false,
                    msg,
                    false,
                    isFromPublic,
                    listener
                )
            } else {
                val message = helper.activity.resources.getString(NPFog.d(2126240095))
                val updateCondition = helper.activity.resources.getString(NPFog.d(2126241129))
                // With the recycle bin off, the folder dialog gets an OpenWithTask that holds the
                // same two lists and callback.
                val action = OpenWithTask(
                    helper,
                    selectedDirs,
                    emptyDirPaths,
                    mediaPaths,
                    callback,
                    0
                )
                DeleteFolderDialog(helper.activity, message, updateCondition, isFromPublic, action)
            }
        }
    }
}
