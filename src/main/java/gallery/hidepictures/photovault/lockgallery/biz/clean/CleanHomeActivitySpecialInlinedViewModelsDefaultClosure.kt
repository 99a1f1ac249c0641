/*
 * Supplies the ViewModelProvider.Factory for a viewModels lookup by reading the activity's
 * defaultViewModelProviderFactory each time it is invoked.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class CleanHomeActivitySpecialInlinedViewModelsDefaultClosure(
    private val thisViewModels: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return thisViewModels.defaultViewModelProviderFactory
    }
}
