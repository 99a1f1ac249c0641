/*
 * Handles a tap on an album preview in quick organize: it logs an analytics event, builds a
 * ToAddDirectory target from the album name and the on-screen rectangle of the preview, and passes
 * it to the fragment's view model in a coroutine.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import albums.AlbumEntry
import analytics.logSimpleEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import app.appContext
import gallery.hidepictures.photovault.lockgallery.databinding.ItemOrganizePreviewBinding
import kotlinx.coroutines.launch
import utils.getParentPath

class AlbumItemClickHandler(
    private val album: AlbumEntry,
    private val fragment: OrganizeFolderFragment,
    private val binding: ItemOrganizePreviewBinding
) : (ConstraintLayout) -> Unit {
    override operator fun invoke(v: ConstraintLayout) {
        // Entries without a name build no target, so the tap is ignored and no event is logged.
        if (album.name == null)
            return

        val addition: ToAddDirectory

        // The favorites entry skips getParentPath and uses its literal name for both fields.
        if (album.name == "favorites") {
            logSimpleEvent(appContext(), "quick_organize", "action", "organize_favorite_click")
            addition =
                ToAddDirectory("favorites", "favorites", fragment.getViewRectOnScreen(binding.preview))
        } else {
            logSimpleEvent(appContext(), "quick_organize", "action", "organize_album_click")
            val name = album.name!!
            addition = ToAddDirectory(
                getParentPath(name), name, fragment.getViewRectOnScreen(binding.preview)
            )
        }

        fragment.viewModel.apply {
            // The target, including the rectangle, is fixed before the coroutine starts, and
            // viewModelScope ties the work to the view model rather than the fragment.
            viewModelScope.launch(block = QuickOrganizeViewModelToAddDirectoryClosure(this, addition))
        }
    }
}
