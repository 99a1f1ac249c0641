package gallery.hidepictures.photovault.lockgallery.debug

import android.content.DialogInterface
import android.widget.Toast
import java.io.File

/**
 * Confirms the multi-select delete: deletes all selected files, leaves the current folder if it
 * was one of them, and shows how many deletions succeeded and failed.
 */
class FileDeleteClickListener(
    private val browser: DebugFileBrowserFragment,
    private val totalCount: Int,
) : DialogInterface.OnClickListener {
    /**
     * The success count is compared with totalCount from dialog creation, so any file that fails
     * to delete is counted as failed.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        var successCount = 0
        val pathStack = browser.pathStack

        // Iterates over a copy so that clearSelection or other changes to selectedPaths cannot
        // disturb the loop.
        browser.selectedPaths.toList().forEach { path ->
            val file = File(path)
            val top = pathStack.lastOrNull()?.absolutePath
            // Pops the browser off a folder that is about to be deleted. Only the top of the stack
            // is checked, so a deleted ancestor further down stays on it.
            if (top == file.absolutePath) {
                if (pathStack.isNotEmpty()) pathStack.removeLast()
            }

            if (file.deleteRecursively()) successCount++
        }

        // With 5 selected and 3 deleted, failedCount is 2 and the toast reports both numbers.
        val failedCount = totalCount - successCount
        val resultStr = if (failedCount == 0) {
            "已删除 $successCount 项"
        } else {
            "已删除 $successCount 项，$failedCount 项失败"
        }

        // Clears the selection and refreshes the breadcrumbs before the toast, so the view matches
        // what is left on disk.
        browser.clearSelection()
        browser.refreshBreadcrumbs()
        Toast.makeText(browser.requireContext(), resultStr, Toast.LENGTH_SHORT).show()
    }
}
