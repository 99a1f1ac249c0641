/*
 * Produces creation extras for view model creation. It uses the given producer when one was
 * passed, otherwise the activity's default creation extras.
 */
package gallery.hidepictures.photovault.lockgallery.biz.video

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class VideoActivitySpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: Function0<CreationExtras>?,
    private val activity: ComponentActivity,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: activity.defaultViewModelCreationExtras
    }
}
