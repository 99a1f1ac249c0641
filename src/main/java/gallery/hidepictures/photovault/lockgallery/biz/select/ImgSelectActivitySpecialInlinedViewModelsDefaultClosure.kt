/*
 * Hands out the activity's default ViewModelProvider.Factory as a no-argument function, fetched
 * each time it is invoked rather than when constructed.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ImgSelectActivitySpecialInlinedViewModelsDefaultClosure(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory

}
