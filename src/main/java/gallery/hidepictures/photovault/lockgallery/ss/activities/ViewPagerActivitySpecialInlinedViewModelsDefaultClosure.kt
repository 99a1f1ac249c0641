/*
 * Supplies the activity's default ViewModel factory, reading it at each call rather than at
 * construction.
 */
package gallery.hidepictures.photovault.lockgallery.ss.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewPagerActivitySpecialInlinedViewModelsDefaultClosure(
    private val thisViewModels: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = thisViewModels.defaultViewModelProviderFactory
}
