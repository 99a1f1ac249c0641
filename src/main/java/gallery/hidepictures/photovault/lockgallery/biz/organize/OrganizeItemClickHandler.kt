/*
 * When a preview item is tapped, logs an analytics event, builds a ToAddDirectory for the item's
 * parent path and passes it to the fragment's view model through toAddDirectory. Items with a null
 * parentPath are ignored.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import androidx.constraintlayout.widget.ConstraintLayout
import extensions.getFilenameFromPath
import gallery.hidepictures.photovault.lockgallery.databinding.ItemOrganizePreviewBinding
import app.util3.AppHelpers
import app.holder.AppHolder
import app.gallery.model.FileRow

class OrganizeItemClickHandler(
    val pathBean: FileRow,
    val fragment: OrganizeFolderFragment,
    val binding: ItemOrganizePreviewBinding
) : (ConstraintLayout) -> Unit {

    override fun invoke(p1: ConstraintLayout) {
        pathBean.parentPath?.let { parentPath ->
            val targetAlbumPath = if (parentPath == "favorites") {
                AppHolder.app
                AppHelpers.logAnalyticsParam(
                    AppHolder.app,
                    "quick_organize",
                    "action",
                    "organize_favorite_click"
                )
                // Both branches put the preview's on-screen rectangle from getRectOnScreen into
                // the ToAddDirectory.
                val centerImageRect = fragment.getRectOnScreen(binding.preview)
                ToAddDirectory(
                    "favorites",
                    "favorites",
                    centerImageRect
                )
            } else {
                // 获取目标相册
                AppHolder.app
                AppHelpers.logAnalyticsParam(
                    AppHolder.app,
                    "quick_organize",
                    "action",
                    "organize_album_click"
                )
                AppHolder.app
                val albumPath = pathBean.parentPath!!
                // For any other album, the name comes from getFilenameFromPath, and the full path
                // is kept as the second argument.
                val parent = albumPath.getFilenameFromPath()
                val centerImageRect = fragment.getRectOnScreen(binding.preview)
                ToAddDirectory(parent, albumPath, centerImageRect)
            }

            fragment.viewModel.value.apply {
                toAddDirectory(targetAlbumPath)
            }
        }
    }
}
