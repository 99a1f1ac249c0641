/*
 * Returns the activity's ViewModelStore, fetched at each invoke rather than captured when
 * constructed.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MediaListActivitySpecialInlinedViewModelsDefaultClosure2(val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
