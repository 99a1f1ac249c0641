/*
 * Returns the activity's defaultViewModelProviderFactory on each call, where a
 * ViewModelProvider.Factory producer function is expected.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DCResultActivitySpecialInlinedViewModelsDefaultClosure(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
