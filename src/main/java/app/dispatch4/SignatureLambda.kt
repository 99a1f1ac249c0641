/*
 * Implements one Function1 whose behaviour is picked by variant, with the four constructor slots
 * holding whatever objects the chosen branch casts them to. Variant 0 writes label and object
 * strings from the slots into every row of picture_signature through the passed SQLiteConnection.
 * Variant 1 adds a newly chosen folder path to a folder list, a pager adapter and a dialog.
 * Variant 2 forwards a folder list to CollageReplaceView.showDirList and returns its result, and
 * any other variant acts on a Boolean outcome. Callers must put the right types in the right
 * slots, because a mismatch throws at the cast.
 */
package app.dispatch4

import androidx.fragment.app.FragmentActivity
import androidx.sqlite.SQLiteConnection
import app.email.ImageSelectView
import app.email.ListOptionsDialog
import app.gallery.model.FolderItem
import app.ui.adapters.PagerPosition
import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager as ContentPager
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageReplaceView
import gallery.hidepictures.photovault.lockgallery.biz.organize.CustomImageView
import gallery.hidepictures.photovault.lockgallery.biz.organize.ImageBean
import gallery.hidepictures.photovault.lockgallery.biz.organize.QuickOrganizeActivity
import gallery.hidepictures.photovault.lockgallery.biz.organize.ToAddDirectory
import gallery.hidepictures.photovault.lockgallery.biz.select.ImgSelectViewModel

class SignatureLambda(
    val first: Any?, val second: Any?, val third: Any?,
    val fourth: Any?, val variant: Int,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        // Every branch returns Unit except variant 2, which returns whatever showDirList gives
        // back.
        when (variant) {
            0 -> {
                val _connection = p as SQLiteConnection
                val _stmt = _connection.prepare(
                    "UPDATE picture_signature SET primaryLabel   = ?,     secondaryLabel = ?,     allLabels      = ?,     primaryObject  = ?,     secondaryObject= ?,     allObjects     = ?")
                try {
                    val _argIndex = 1
                    // first and second may be null, and a null is bound as SQL NULL instead of
                    // text.
                    val _tmpprimaryLabel = first as String?
                    if (_tmpprimaryLabel == null) {
                        _stmt.bindNull(_argIndex)
                    }
                    else {
                        _stmt.bindText(_argIndex,
                            _tmpprimaryLabel)
                    }
                    // the same label is bound to both label columns
                    val _argIndex_1 = 2
                    val _tmpsecondaryLabel = first as String?
                    if (_tmpsecondaryLabel == null) {
                        _stmt.bindNull(_argIndex_1)
                    }
                    else {
                        _stmt.bindText(_argIndex_1,
                            _tmpsecondaryLabel)
                    }
                    val _argIndex_2 = 3
                    val _tmpallLabels = second as String?
                    if (_tmpallLabels == null) {
                        _stmt.bindNull(_argIndex_2)
                    }
                    else {
                        _stmt.bindText(_argIndex_2,
                            _tmpallLabels)
                    }
                    val _argIndex_3 = 4
                    // third and fourth are cast to non-null String, so a null in either slot
                    // throws before step runs, and the finally block still closes the statement.
                    val _tmpprimaryObject = third as String
                    _stmt.bindText(_argIndex_3,
                        _tmpprimaryObject)
                    // Column 5 receives the same third value already bound to column 4.
                    val _argIndex_4 = 5
                    _stmt.bindText(_argIndex_4,
                        _tmpprimaryObject)
                    val _argIndex_5 = 6
                    val _tmpallObjects = fourth as String
                    _stmt.bindText(_argIndex_5,
                        _tmpallObjects)
                    // A single step executes the UPDATE, and no rows are read back.
                    _stmt.step()
                } finally {
                    // Closing in finally releases the prepared statement even when a bind or the
                    // step throws.
                    _stmt.close()
                }
                return Unit
            }
            1 -> {
                val path = p as String
                val viewHolder = second as PagerPosition
                // The entry at selectedIndex is deselected before the new path is appended as
                // selected, and an index outside the list throws IndexOutOfBoundsException. For
                // example, with 3 folders and selectedIndex 1, item 1 is cleared and the appended
                // fourth item is selected.
                val isFixed = viewHolder.selectedIndex
                val folderList = first as ArrayList<FolderItem>
                folderList[isFixed].selected = false
                
                val newItem = FolderItem(path, true)
                folderList.add(newItem)
                
                val imgAdapter = third as ContentPager
                // The adapter records the path both as its latest path and in its pending
                // collection before the pager is refreshed.
                imgAdapter.lastPath = path
                imgAdapter.pendingPaths.add(path)
                
                // The grown list is assigned back to the holder, and notifyDataSetChanged makes
                // the pager redraw with the appended folder.
                viewHolder.items = folderList
                viewHolder.notifyDataSetChanged()
                
                folderList.size
                
                val dialog = fourth as ListOptionsDialog
                dialog.refreshLayout()
                
                return Unit
            }
            2 -> {
                val adirs = p as ArrayList<FolderItem>
                val activity = first as FragmentActivity
                return CollageReplaceView.showDirList(activity, second as ImageSelectView, third as CollageReplaceView, fourth as ImgSelectViewModel, adirs)
            }
            else -> {
                val isOK = p as Boolean
                // A false outcome returns Unit without clearing isBusy or adding anything. A true
                // outcome clears the busy flag first and then adds the current image to the chosen
                // directory.
                if (isOK) {
                    val activity = first as QuickOrganizeActivity
                    activity.viewModel.isBusy = false
                    val selectedDir = third as CustomImageView
                    val currentImage = fourth as ImageBean
                    QuickOrganizeActivity.addToDirectory(activity, second as ToAddDirectory, selectedDir, currentImage)
                }
                return Unit
            }
        }
    }
}
