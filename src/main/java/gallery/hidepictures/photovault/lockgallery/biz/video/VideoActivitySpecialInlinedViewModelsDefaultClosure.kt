/*
 * Supplies the activity's default ViewModelProvider.Factory on each call, for use as the factory
 * producer when creating view models.
 */
package gallery.hidepictures.photovault.lockgallery.biz.video

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class VideoActivitySpecialInlinedViewModelsDefaultClosure(
    private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
