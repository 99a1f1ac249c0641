/*
 * Returns the activity's default ViewModelProvider.Factory each time it is invoked, acting as the
 * factory producer for a lazily created view model.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DCScanActivitySpecialInlinedViewModelsDefaultClosure(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val activity = activity
        return activity.defaultViewModelProviderFactory
    }
}
