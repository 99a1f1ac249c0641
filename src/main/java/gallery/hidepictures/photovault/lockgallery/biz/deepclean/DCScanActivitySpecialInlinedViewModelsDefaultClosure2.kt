/*
 * Returns the activity's ViewModelStore each time it is invoked, acting as the store producer for
 * a lazily created view model.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DCScanActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val activity = activity
        return activity.viewModelStore
    }
}
