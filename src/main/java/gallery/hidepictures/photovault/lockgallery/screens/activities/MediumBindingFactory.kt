/*
 * Supplies a function object that, each time it is invoked, inflates a new ActivityMediumBinding
 * with the layout inflater of the ViewPagerActivity it holds.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMediumBinding

class MediumBindingFactory(val activity: ViewPagerActivity) : () -> ActivityMediumBinding {
    override fun invoke(): ActivityMediumBinding = activity.run { ActivityMediumBinding.inflate(layoutInflater) }
}
