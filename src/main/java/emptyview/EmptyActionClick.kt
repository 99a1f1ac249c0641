package emptyview

import android.view.View
import app.deferred.ShareHelper
import gallery.hidepictures.photovault.lockgallery.biz.bean.isPrivateList
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.zl.views.BottomActionsLayout

/**
 * The click on the action button of a media page's empty view ([kind] 8). The button shows only on
 * pages that stand for a real place (a vault folder, a folder, the home grid), never on virtual
 * lists (recent, videos, favourites, bins, pickers), so it adds media to the place: in a vault folder
 * it is the host's import (the same as its import button, which hides while the folder is empty),
 * elsewhere it opens the camera.
 */
class EmptyActionClick(private val fragment: ContentFragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            8 -> {
                if (!fragment.isAdded) return
                val host = fragment.parentFragment
                if (fragment.page.isPrivateList() && host is BottomActionsLayout.ActionListener) {
                    host.onImportClicked()
                } else {
                    // GUESS: outside the vault the empty page's action is taking a new photo.
                    ShareHelper.launchCamera(fragment.requireActivity())
                }
            }
            else -> throw IllegalStateException("EmptyActionClick: no behaviour for kind $kind")
        }
    }
}
