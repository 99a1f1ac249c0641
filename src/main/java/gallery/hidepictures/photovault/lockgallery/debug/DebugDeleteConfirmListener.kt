/*
 * Deletes each selected path when a dialog button is pressed, then clears the selection, refreshes
 * the breadcrumbs and toasts a count. The caller-supplied total is compared with the successful
 * deletions to choose between the two message forms.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import android.content.DialogInterface
import android.widget.Toast
import app.callbacks.TextFormatter
import java.io.File

class DebugDeleteConfirmListener(
    val fragment: DebugFileBrowserFragment,
    val total: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        var deleted = 0
        // Iterates over a copy, so later changes to the selection cannot disturb the loop.
        for (path in fragment.selectedPaths.toList()) {
            val file = File(path)
            // If the deleted item is the folder on top of the navigation stack, it is popped so
            // navigation does not stay inside a removed directory.
            if (fragment.pathStack.lastOrNull()?.absolutePath == file.absolutePath) fragment.pathStack.removeLast()
            // deleteRecursively returns false if any part could not be removed, and such an item
            // is not counted.
            if (file.deleteRecursively()) deleted++
        }
        val msg = if (deleted == total) {
            TextFormatter.buildThreeParts(deleted, "已删除 ", " 项")
        } else {
            // Example: total 4 with 3 deleted takes this branch and reports 3 deleted and 4 - 3 =
            // 1 failed.
            TextFormatter.buildFiveParts(deleted, "已删除 ", total - deleted, " 项，", " 项失败")
        }
        fragment.clearSelection()
        fragment.refreshBreadcrumbs()
        Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show()
    }
}
