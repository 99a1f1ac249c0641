/*
 * Returns the activity's ViewModelStore on each call, so ViewModels resolved through it share that
 * activity's store.
 */
package gallery.hidepictures.photovault.lockgallery.biz.thridpart

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ThirdPartActivitySpecialInlinedViewModelsDefaultClosure2(val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
