/*
 * Returns the activity's default ViewModel factory on each call, for ViewModel lookups scoped to
 * that activity.
 */
package gallery.hidepictures.photovault.lockgallery.biz.thridpart

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ThirdPartActivitySpecialInlinedViewModelsDefaultClosure(val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
