/*
 * Returns the activity's view model store each time it is invoked, so a view model lookup reaches
 * that store through this function.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class CleanResultActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
