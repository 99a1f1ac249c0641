/*
 * Function0 that returns the activity's default ViewModelProvider.Factory, read afresh from the
 * activity at each invoke rather than captured at construction.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class MediaListActivitySpecialInlinedViewModelsDefaultClosure(val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
