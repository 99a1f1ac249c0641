/*
 * Builds a new LayoutPlayVideoBinding from the given PlayVideoActivity's layout inflater each time
 * invoke is called.
 */
package gallery.hidepictures.photovault.lockgallery.activities

import gallery.hidepictures.photovault.lockgallery.help.activities.PlayVideoActivity
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutPlayVideoBinding
import of.Callback

class PlayVideoBindingFactory(val activity: PlayVideoActivity) : Callback {

    override fun invoke(): Any {
        return LayoutPlayVideoBinding.inflate(activity.layoutInflater)
    }
}
