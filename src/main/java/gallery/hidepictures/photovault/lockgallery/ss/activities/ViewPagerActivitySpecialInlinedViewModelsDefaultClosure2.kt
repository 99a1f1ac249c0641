/*
 * Returns the given activity's ViewModelStore each time it is invoked, for use as a lazy store
 * producer.
 */
package gallery.hidepictures.photovault.lockgallery.ss.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewPagerActivitySpecialInlinedViewModelsDefaultClosure2(
    private val thisViewModels: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = thisViewModels.viewModelStore
}
