/*
 * Returns the activity's viewModelStore on each call, as a producer function for the store that
 * holds its ViewModels.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DCResultActivitySpecialInlinedViewModelsDefaultClosure2(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
