/*
 * Returns the activity's default ViewModelProvider factory each time it is invoked, so the factory
 * is read lazily.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class CleanSelectActivitySpecialInlinedViewModelsDefaultClosure(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
