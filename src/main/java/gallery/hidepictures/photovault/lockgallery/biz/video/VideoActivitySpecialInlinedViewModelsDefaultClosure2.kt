/*
 * Returns the activity's ViewModelStore on each call, so view models created through it belong to
 * that activity.
 */
package gallery.hidepictures.photovault.lockgallery.biz.video

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class VideoActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
