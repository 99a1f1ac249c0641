/*
 * Builds a view binding on demand for one of two screens, chosen by kind. Kind 0 inflates the
 * player layout with a PlayerActivity's inflater. Any other kind inflates the wallpaper-preview
 * layout with a WallpaperSetActivity's inflater.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities

import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity
import gallery.hidepictures.photovault.lockgallery.screens.activities.PlayerActivity
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityWallpaperSetBinding
import gallery.hidepictures.photovault.lockgallery.databinding.SimplePlayerViewPlayerBinding

class BindingFactory(val activity: SimpleActivity, val kind: Int) :
    () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // The cast must match the kind; a PlayerActivity passed with a non-zero kind would
                // throw ClassCastException.
                return SimplePlayerViewPlayerBinding.inflate((activity as PlayerActivity).layoutInflater)
            }

            else -> {
                return ActivityWallpaperSetBinding.inflate((activity as WallpaperSetActivity).layoutInflater)
            }
        }
    }
}
