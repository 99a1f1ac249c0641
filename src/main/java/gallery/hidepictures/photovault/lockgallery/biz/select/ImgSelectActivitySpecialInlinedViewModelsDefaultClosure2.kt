/*
 * Returns the activity's ViewModelStore as a no-argument function, reading it at each call rather
 * than capturing it at construction.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ImgSelectActivitySpecialInlinedViewModelsDefaultClosure2(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore =
        activity.viewModelStore

}
