/*
 * Builds the view binding for one of two activities, picked by source, and returns it as Any, so
 * the caller must cast it. Source 0 inflates the drag-sort layout with DragSortActivity's
 * inflater. Any other value inflates the play-video layout with PlayVideoActivity's inflater.
 */
package gallery.hidepictures.photovault.lockgallery.help.activities

import gallery.hidepictures.photovault.lockgallery.databinding.ActivityDragSortBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutPlayVideoBinding
import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity

class BindingInflater(
    val context: SimpleActivity,
    val source: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (source) {
            0 -> {
                ActivityDragSortBinding.inflate((context as DragSortActivity).layoutInflater)
            }

            else -> {
                LayoutPlayVideoBinding.inflate((context as PlayVideoActivity).layoutInflater)
            }
        }
    }

}
