/*
 * Moves an album's records from its old path to its new one. It rewrites the in-memory FolderItem,
 * then moves pinned-folder entries, the per-folder sort order, the album cover, the media data and
 * the thumbnail-database row to the new path. It then reports the change, updates any shortcut,
 * and finally posts a completion runnable to the UI thread. Any exception dismisses the progress
 * dialog and is only logged.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import app.dispatch7.AppDatabases
import ads.inmobi.init.DispatchRunnable
import app.util5.FolderFilter
import app.util5.MediaUtils
import app.intent.PathUtils
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.CopyProgressDialog
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.ShortcutUtil
import kotlin.jvm.internal.Ref
import app.gallery.model.FolderItem
import java.io.File

class RenameDirTask(
    private val renameState: FolderItem,
    private val oldDirPath: String,
    private val newDirPath: String,
    private val oldDir: File,
    private val activity: BaseSimpleActivity,
    private val dialogRef: Ref.ObjectRef<CopyProgressDialog?>,
    private val onFinished: Function1<*, *>,
    ) : () -> Unit {
        override fun invoke() {
            try {
                renameState.path = newDirPath
                renameState.name = PathUtils.getFilenameFromPath(newDirPath)
                // Only the thumbnail's file name is kept and placed in the new folder: a tmb of
                // /old/Trip/IMG_1.jpg with newDirPath /new/Holiday becomes /new/Holiday/IMG_1.jpg.
                renameState.tmb = File(newDirPath, PathUtils.getFilenameFromPath(renameState.tmb)).absolutePath
                BottomActionHelper.replacePinnedFolderPrefix(
                    oldDirPath,
                    newDirPath
                )
                val sortPreferences = AppDatabases.getPreferences(App.AppUtils.getAppContext())
                // The old folder's sort order is read before removeSortOrderForFolder runs;
                // swapping these steps would lose it.
                AppSettings.setSortOrderForFolder(
                    sortPreferences.getSortOrderForFolder(oldDirPath),
                    newDirPath
                )
                sortPreferences.removeSortOrderForFolder(oldDirPath)
                BottomActionHelper._updateAlbumCoverPath(oldDirPath, newDirPath)
                MediaDataProvider.renameFolder(
                    App.AppUtils.getAppContext(),
                    newDirPath,
                    oldDir
                )
                AppDatabases.getThumbnailDao(activity)
                    .insertAlbum(renameState.tmb, renameState.name, renameState.path, oldDirPath) // the directories row moves to the new path
                // The document file is looked up by the old path; if none is found, a null uri is
                // passed.
                MediaUtils.reportMediaEvent(
                    FolderFilter.findDocumentFile(activity, oldDirPath)?.uri,
                    renameState.path
                )
                ShortcutUtil.updateShortcut(activity, renameState, oldDirPath)
                // Posted after the directory row, media event and shortcut are updated, so the reload it starts reads them.
                activity.runOnUiThread(DispatchRunnable(activity, dialogRef, onFinished, renameState, 2))
            } catch (error: Exception) {
                // Steps already done, including the new path on renameState, are not undone, and
                // onFinished is not called.
                dialogRef.element?.dismissOnUiThread()
                LogUtils.logError("renameDir error: ${error.message}")
                error.printStackTrace()
            }
        }
    }
