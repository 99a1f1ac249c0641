package gallery.hidepictures.photovault.lockgallery.biz

import android.view.View
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * Finishes binding a media cell of the grids and story lists: the cell is announced by the
 * medium's file name, so screen readers name the photo or video it shows.
 */
fun bindMedia(itemView: View, medium: Medium) {
    itemView.contentDescription = medium.name
}
