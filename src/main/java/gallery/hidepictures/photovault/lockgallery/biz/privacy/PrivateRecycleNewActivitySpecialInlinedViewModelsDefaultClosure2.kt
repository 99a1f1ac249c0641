/*
 * Returns the activity's ViewModelStore each time it is invoked, so the store is looked up only
 * when needed.
 */
package gallery.hidepictures.photovault.lockgallery.biz.privacy

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class PrivateRecycleNewActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
