/*
 * Runs one of three callbacks, fixed by `kind`, against the fragment it was built with. Kind 0
 * takes a picker result: null clears any active selection, and a `LockSnapshot` locks the chosen
 * files, either directly through `applySelection` or through a main-thread coroutine. Kind 1
 * optionally shows a toast, reloads the private file list and posts a recycle-bin event. Any other
 * kind reads the value as a menu action id on a `PrivateListFragment`: it either opens a rename
 * dialog for one folder or builds a properties dialog. That dialog is filled row by row, then a
 * `PropertyLoader` is handed the same lazy binding, and only after that is the dialog shown.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PickerFileFragmentDoLockClosure
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFileFragment
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.callbacks4.ActionHandler
import app.deferred.PropertyLoader
import app.dispatch.PanelLayoutFactory
import app.events.ErrorLogger
import app.intent.PathUtils
import app.intent.StorageUtils
import app.lists.ListUtils
import app.files.model.MediaItem
import events.RecycleBinChangedEvent
import app.util3.TimeFormatter
import app.util4.AppHelper
import format.SizeFormatter
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2
import app.dialogs.DialogCloseClickListener as DialogCloseListener
import app.dialogs.DismissOnClickListener as DialogOpenListener
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PropertiesDialog
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import np.NPFog

/**
 * `kind` is fixed at construction and picks the branch on every call. `fragment` must be the
 * subtype that branch casts to, or the cast throws `ClassCastException`.
 */
class FragmentActionHandler(val kind: Int, val fragment: Fragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Locks the picked files into the chosen folder
                val pickerFragment = fragment as PickerFileFragment
                // A null value means nothing was picked. The selection is cleared only if
                // selection mode is on; otherwise the call does nothing.
                if (value == null) {
                    if (pickerFragment.isSelectionActive) {
                        pickerFragment.clearSelection2()
                    }
                } else {
                    // Files from an active selection take priority and `collectSelectedFiles` is
                    // the fallback. If that fallback also gives null, the call returns and nothing
                    // is locked.
                    var selected = if (pickerFragment.isSelectionActive)
                        pickerFragment.selectedFiles else null

                    if (selected == null) {
                        selected = pickerFragment.collectSelectedFiles()
                        if (selected == null) {
                            return
                        }
                    }
                    // In selection mode the lock runs through `applySelection` and the selection
                    // is cleared right after. Otherwise the lock closure is launched on the
                    // fragment's `lifecycleScope` with `Dispatchers.Main`, so it is cancelled if
                    // that lifecycle is destroyed. Each path gets a fresh `ArrayList` copy of the
                    // selection.
                    if (pickerFragment.isSelectionActive) {
                        // Any non-null value that is not a `LockSnapshot` throws here.
                        pickerFragment.applySelection(ArrayList(selected), value as LockSnapshot, false)
                        pickerFragment.clearSelection2()
                    } else {
                        val files = ArrayList(selected)
                        pickerFragment.lifecycleScope.launch(
                                Dispatchers.Main,
                                block = PickerFileFragmentDoLockClosure(pickerFragment, files, value as LockSnapshot, false)
                        )

                    }
                }
            }
            1 -> {
                // The toast is shown only for a non-null value, but the list refresh and the event
                // below run either way.
                if (value != null) {
                    // `!!` throws if the fragment is no longer attached to a context.
                    val context = fragment.context!!
                    ToastHelper.showToast(context, context.getString(NPFog.d(2126240747)), true, false, false)
                }

                val listFileFragment = fragment as PrivateListFileFragment
                listFileFragment.refreshList()
                // The event goes to the default EventBus, so subscribers outside this fragment
                // learn that the recycle bin may have changed.
                org.greenrobot.eventbus.EventBus.getDefault().post(RecycleBinChangedEvent(false))
            }
            else -> {
                // Menu actions on the selected private folders
                val fragment = fragment as PrivateListFragment
                // The value must be an `Int`, or the cast throws. One action id returns at once
                // without reading the selection.
                val actionId = value as Int
                if (actionId == 2131886349) {
                    return
                }
                val selectedIds = fragment.selectedIds
                when (actionId) {
                    2131887244 -> {
                        // Rename works only on exactly one selected folder; a null selection or
                        // any other count returns.
                        if (selectedIds == null || selectedIds.size != 1) {
                            return
                        }

                        val folders = fragment.folders
                        if (folders == null) {
                            return
                        }
                        // The first folder whose `folderId` is selected gets the rename dialog,
                        // with an `ActionHandler` bound to that folder as its callback, and the
                        // method returns there.
                        val iterator = folders.iterator()
                        while (iterator.hasNext()) {
                            val folder = iterator.next()
                            if (selectedIds.contains(folder.folderId)) {
                                PrivateFolderManager.showRenameDialogSafely(
                                        fragment.activity!!, folder, R.string.private_item_rename_dialog_title,
                                        true,
                                        fragment.folders,
                                        ActionHandler(fragment, folder)
                                )
                                return
                            }
                        }
                    }

                    2131887177 -> {
                        // Properties needs at least one selected id.
                        if (selectedIds == null || selectedIds.isEmpty()) {
                            return
                        }
                        val count = selectedIds.size
                        val paths = ArrayList<String>(count)

                        val selectCount = selectedIds.size
                        var selectName: ArrayList<String> =
                            ArrayList(selectCount)
                        var dirPath = ""

                        // Selected folders are split into two groups. An empty folder adds its own
                        // path to `selectName`. A non-empty folder adds every media path to
                        // `paths` and overwrites `dirPath` with its folder path, so `dirPath` ends
                        // up holding the last non-empty selected folder. Example: folder A with 2
                        // items and empty folder B are selected; then `paths` has 2 entries,
                        // `dirPath` is A's path and `selectName` is [B's path].
                        val folders = fragment.folders
                        if (folders != null) {
                            for (folder in folders) {
                                if (selectedIds.contains(folder.folderId)) {
                                    if (ListUtils.isNullOrEmpty(folder.mediaItems)) {
                                        selectName.add(folder.path)
                                    } else {
                                        for(medium in folder.mediaItems){
                                            paths.add(medium.path)
                                            dirPath = folder.path
                                        }

                                    }


                                }
                            }
                        }
                        // Nothing is shown if the fragment is not attached to an activity.
                        if (fragment.activity != null) {
                            // If any selected folder has media, only the media dialog is shown.
                            // The empty-folder dialog appears only when every selected folder is
                            // empty.
                            if (!paths.isEmpty()) {
                                val activity = fragment.requireActivity()
                                val count2 = selectedIds.size
                                // The dialog's activity, inflater and resources are set before the
                                // lazy binding is first read, because `PanelLayoutFactory` is
                                // given this dialog.
                                val dialog = PropertiesDialog().apply {
                                    this.highlightValues = true
                                    this.mActivity = activity
                                    this.mInflater = LayoutInflater.from(activity)
                                    this.mResources = activity.resources
                                }

                                // The binding is created on the first `.value` access. That one
                                // instance supplies the property table here and is later shared
                                // with `PropertyLoader` and `BaseDialog2`.
                                val bindingLazy =
                                    lazy(PanelLayoutFactory(dialog, 20))
                                dialog.mPropertyView = (bindingLazy.value as DialogPropertiesBinding).table
                                val count3 = paths.size
                                val items = ArrayList<MediaItem>(count3)
                                val list = paths
                                // One `MediaItem` is built per media path, holding its file name
                                // and whether the path is on external storage.
                                for (path in list) {
                                    val name = PathUtils.getFilenameFromPath(path)
                                    val isExt = StorageUtils.isExternalPath(activity, path)
                                    items.add(MediaItem(path, name, isExt))
                                }
                                val isAllSameType = items.all { it.isDirectory == items[0].isDirectory } // GUESS: "same type" read as the same isDirectory flag

                                // `count2` counts selected folders, not files. Two folders show an
                                // item count of 2. One folder shows `dirPath`, even when it holds
                                // many files.
                                if (count2 > 1) {
                                    dialog.addProperty(R.string.items, 0, count2.toString())
                                } else {
                                    dialog.addProperty(R.string.selected_item, 0, dirPath)
                                }

                                if (isAllSameType) {
                                    dialog.addProperty(
                                        R.string.directory,
                                        0,
                                        PathUtils.resolvePath(items[0].path)
                                    )
                                }

                                // The size and contains rows get view ids and a placeholder, so
                                // that they can be found and filled in later.
                                dialog.addProperty(R.string.size, R.id.properties_size_field, "\u2026")
                                dialog.addProperty(
                                    R.string.contains,
                                    R.id.properties_contains_field,
                                    "\u2026"
                                )

                                // The modified date is shown only for a single selected folder and
                                // comes from the first media path. `useExifFlag` chooses between
                                // formatting the millisecond value as a string and passing it as a
                                // long. A missing file gives 0 from `lastModified`.
                                if (count2 <= 1) {
                                    val toDateTime: String
                                    if (dialog.useExifFlag) {
                                        val filename1 = PathUtils.resolvePath(paths.get(0))
                                        toDateTime = TimeFormatter.format(
                                            activity,
                                            File(filename1).lastModified().toString()
                                        )
                                    } else {
                                        val filename1 = PathUtils.resolvePath(paths.get(0))
                                        toDateTime = AppHelper.formatDateTime(
                                            activity,
                                            File(filename1).lastModified()
                                        )
                                    }

                                    dialog.addProperty(R.string.date_modified, 0, toDateTime)
                                }
                                // The loader gets the items, the dialog and the same lazy binding,
                                // which lets it reach the placeholder rows added above.
                                ErrorLogger.execute(
                                    PropertyLoader(
                                        2,
                                        activity,
                                        items,
                                        dialog,
                                        bindingLazy
                                    )
                                )
                                // The message view is attached only when `highlightValues` is set,
                                // which the dialog setup above always does here.
                                val baseDialog = BaseDialog2(activity, (bindingLazy.value as DialogPropertiesBinding).root, dialog.highlightValues)
                                if (dialog.highlightValues) baseDialog.setMessageView((bindingLazy.value as DialogPropertiesBinding).message)
                                baseDialog.show()
                                (bindingLazy.value as DialogPropertiesBinding).text.setOnClickListener(DialogCloseListener(baseDialog, 0))
                            } else if (selectName.size > 0) {
                                // The empty-folder dialog has fixed rows: the private directory's
                                // absolute path, size formatted from 0 and contains 0. No loader
                                // runs for it.
                                val activity = fragment.requireActivity()
                                val privateDirPath = PrivateFolderManager.getPrivateDirectory().absolutePath
                                val dialog = PropertiesDialog().apply {
                                    this.highlightValues = true
                                    this.mActivity = activity
                                    this.mInflater = LayoutInflater.from(activity)
                                    this.mResources = activity.resources
                                }

                                val bindingLazy =
                                    lazy(PanelLayoutFactory(dialog, 20))
                                dialog.mPropertyView = (bindingLazy.value as DialogPropertiesBinding).table

                                // More than one empty folder shows a count; exactly one shows that
                                // folder's path.
                                if (selectName.size > 1) {
                                    dialog.addProperty(
                                        R.string.items,
                                        0,
                                        selectName.size.toString()
                                    )
                                } else {
                                    dialog.addProperty(R.string.selected_item, 0, selectName[0])
                                }
                                dialog.addProperty(R.string.directory, 0, privateDirPath)
                                dialog.addProperty(R.string.size, 0, SizeFormatter.format(0L))
                                dialog.addProperty(R.string.contains, 0, 0.toString())
                                val baseDialog = BaseDialog2(activity, (bindingLazy.value as DialogPropertiesBinding).root, true)
                                baseDialog.setMessageView((bindingLazy.value as DialogPropertiesBinding).message)
                                baseDialog.show()
                                (bindingLazy.value as DialogPropertiesBinding).text.setOnClickListener(DialogOpenListener(baseDialog, 0))
                            }
                        }
                    }
                }
            }
        }
    }
}
