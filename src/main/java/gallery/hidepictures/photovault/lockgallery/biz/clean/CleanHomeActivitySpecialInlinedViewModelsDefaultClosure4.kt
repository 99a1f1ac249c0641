/*
 * Same role as CleanHomeActivitySpecialInlinedViewModelsDefaultClosure: hands a viewModels lookup
 * the activity's defaultViewModelProviderFactory, read on every call.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class CleanHomeActivitySpecialInlinedViewModelsDefaultClosure4(
    private val thisViewModels: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return thisViewModels.defaultViewModelProviderFactory
    }
}
