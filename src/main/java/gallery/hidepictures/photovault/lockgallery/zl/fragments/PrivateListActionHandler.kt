/*
 * Handler for a PrivateListFragment that takes an Int action id and acts on the selected folders.
 * One id shows a properties dialog. Selected folders with media add their file paths, and empty
 * ones add their own folder path. If any files were found, the folder-only paths are not used.
 * Another id opens a rename dialog when exactly one folder is selected. Ids that match no branch
 * do nothing, and Unit is returned in every case.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

import android.view.LayoutInflater
import app.callbacks.BoundCallback
import com.google.android.gms.common.util.CollectionUtils
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ComputeStatsTask
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.DismissClickListener
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PropertiesBindingFactory
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PropertiesDialog
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager
import app.helpers.DateRangeFormatter
import app.admin.DialogShowClickListener
import models.FileDirItem
import app.settings.ErrorReporter
import app.util5.FileSizeFormat
import app.util5.FolderFilter
import app.intent.PathUtils
import java.io.File

class PrivateListActionHandler(private val listFragment: PrivateListFragment) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // The argument must be an Int, or the cast throws ClassCastException.
        val actionId = p1 as Int
        val act = listFragment
        val actId = actionId
        when (actId) {
            2131886405 -> {
            }
            2131887256 -> {
                val selectedItems = act.selectedIds
                // A null or empty selection does nothing.
                if (!selectedItems.isNullOrEmpty()) {
                    val filesList = ArrayList<String>(selectedItems.size)
                    val foldersList = ArrayList<String>(selectedItems.size)
                    // This is set to the folder's path, not a file's. It ends up holding the path
                    // of the last selected folder that has media.
                    var firstFilePath = ""
                    act.folders?.forEach { folder ->
                        if (selectedItems.contains(folder.folderId)) {
                            // A selected folder with media adds every media path. One without
                            // media adds only its own folder path.
                            if (!CollectionUtils.isEmpty(folder.mediaItems)) {
                                folder.mediaItems.forEach { mediaItem ->
                                    filesList.add(mediaItem.path)
                                    firstFilePath = folder.path
                                }
                            } else {
                                foldersList.add(folder.path)
                            }
                        }
                    }
                    if (act.activity != null) {
                        // Files take priority. If any selected folder has media, folders without
                        // media are left out of the dialog.
                        if (filesList.isNotEmpty()) {
                            val activity = act.activity!!
                            val numSelected = selectedItems.size
                            val dialog = PropertiesDialog()
                            dialog.highlightValues = true
                            dialog.mActivity = activity
                            dialog.mInflater = LayoutInflater.from(activity)
                            dialog.mResources = activity.resources
                            // Lazy binding from PropertiesBindingFactory case 28. It is first
                            // built here, when its table is read.
                            val binding = lazy(PropertiesBindingFactory(dialog, 28))
                            dialog.mPropertyView = (binding.value as DialogPropertiesBinding).table
                            // Each path becomes a FileDirItem, and FolderFilter.isDirectory sets
                            // its directory flag.
                            val fileDirItems = filesList.map { filePath ->
                                val fileName = PathUtils.getFilenameFromPath(filePath)
                                val isDirectory = FolderFilter.isDirectory(activity, filePath)
                                val fileDirItem = FileDirItem(filePath, fileName, isDirectory)
                                fileDirItem
                            }.toCollection(ArrayList())
                            val allInSameFolder = PropertiesDialog.allInSameFolder(fileDirItems)
                            // numSelected counts selected folder ids, not files. Two folders show
                            // "2", while one folder with three photos shows that folder's path.
                            if (numSelected > 1) {
                                dialog.addProperty(2131886848, 0, numSelected.toString())
                            } else {
                                dialog.addProperty(2131887074, 0, firstFilePath)
                            }
                            // The parent row appears only when allInSameFolder holds, and it uses
                            // the first item's parent path.
                            if (allInSameFolder) {
                                val firstPath = fileDirItems[0].path
                                val firstParent = PathUtils.getParentPath(firstPath)
                                dialog.addProperty(2131887185, 0, firstParent)
                            }
                            // These two rows start with "…" placeholders and are tied to the given
                            // view ids. ComputeStatsTask later receives the same dialog and
                            // binding.
                            dialog.addProperty(2131887471, 2131363902, "…")
                            dialog.addProperty(2131887584, 2131363897, "…")
                            // The date row appears only for a single selected id. It reads the
                            // modification time of the parent directory of filesList[0], not of
                            // the file itself.
                            if (numSelected == 1) {
                                val useExif = dialog.useExifFlag
                                val firstFileParent = PathUtils.getParentPath(filesList[0])
                                val dateText = if (useExif) {
                                    val file = File(firstFileParent)
                                    // The milliseconds value goes to DateRangeFormatter as a
                                    // decimal string, so 12345 becomes "12345".
                                    val lastModified = file.lastModified().toString()
                                    DateRangeFormatter.formatDateRange(activity, lastModified)
                                } else {
                                    val file = File(firstFileParent)
                                    FileSizeFormat.formatDate(activity, file.lastModified())
                                }
                                dialog.addProperty(2131886742, 0, dateText)
                            }
                            // The stats task is handed to ErrorReporter.runOnUiThread before the
                            // dialog is shown.
                            val runnable = ComputeStatsTask(fileDirItems, activity, dialog, binding)
                            ErrorReporter.runOnUiThread(runnable)
                            val parentLayout = (binding.value as DialogPropertiesBinding).rootView
                            // highlightValues, set to true above, decides both the dialog style
                            // and whether the message view becomes the header.
                            val baseDialog = BaseDialog(activity, parentLayout, dialog.highlightValues)
                            if (dialog.highlightValues) {
                                baseDialog.setHeaderView((binding.value as DialogPropertiesBinding).message)
                            }
                            baseDialog.show()
                            (binding.value as DialogPropertiesBinding).text.setOnClickListener(DialogShowClickListener(
                                baseDialog,
                                2
                            ))
                        } else if (foldersList.size > 0) {
                            // In the folder-only branch no stats task runs. The size is formatted
                            // from 0 bytes, the count shows 0, and the parent row is the private
                            // directory's absolute path.
                            val activity = act.activity!!
                            val numFolders = foldersList.size
                            val privatePath = PrivateFolderManager.getPrivateDirectory().absolutePath
                            val dialog = PropertiesDialog()
                            dialog.highlightValues = true
                            dialog.mActivity = activity
                            dialog.mInflater = LayoutInflater.from(activity)
                            dialog.mResources = activity.resources
                            // Factory case 0 is used here, unlike case 28 in the files branch.
                            val binding = lazy(PropertiesBindingFactory(dialog, 0))
                            dialog.mPropertyView = (binding.value as DialogPropertiesBinding).table
                            if (numFolders > 1) {
                                dialog.addProperty(2131886848, 0, numFolders.toString())
                            } else {
                                dialog.addProperty(2131887074, 0, foldersList[0])
                            }
                            dialog.addProperty(2131887185, 0, privatePath)
                            dialog.addProperty(2131887471, 0, FileSizeFormat.formatSize(0L))
                            dialog.addProperty(2131887584, 0, 0.toString())
                            val parentLayout = (binding.value as DialogPropertiesBinding).rootView
                            val baseDialog = BaseDialog(activity, parentLayout, true)
                            baseDialog.setHeaderView((binding.value as DialogPropertiesBinding).message)
                            baseDialog.show()
                            (binding.value as DialogPropertiesBinding).text.setOnClickListener(DismissClickListener(baseDialog, 0))
                        }
                    }
                }
            }
            2131887326 -> {
                val selectedItems = act.selectedIds
                // Rename needs exactly one selected id. A null selection or several ids do
                // nothing.
                if (selectedItems != null && selectedItems.size == 1) {
                    // This picks the first folder whose id is selected. If none matches, no dialog
                    // opens.
                    val folder = act.folders?.firstOrNull { selectedItems.contains(it.folderId) }
                    if (folder != null) {
                        // The !! assertion throws if the fragment has no activity. The full folder
                        // list is passed along with the chosen folder.
                        PrivateFolderManager.showRenameDialogSafely(act.activity!!, folder, 2131887371, true, act.folders, BoundCallback(3, act, folder))
                    }
                }
            }
        }
        // Every id, whether handled or not, ends here with Unit.
        return kotlin.Unit
    }
}
