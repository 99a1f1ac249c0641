/*
 * Same role as the second closure: gives a viewModels lookup the activity's viewModelStore, so
 * models live in the activity's scope.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class CleanHomeActivitySpecialInlinedViewModelsDefaultClosure5(
    private val thisViewModels: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return thisViewModels.viewModelStore
    }
}
