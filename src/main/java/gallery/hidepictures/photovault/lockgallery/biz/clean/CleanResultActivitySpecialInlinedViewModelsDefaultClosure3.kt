/*
 * Chooses the creation extras for a view model. The caller's producer is asked first, and the
 * activity's default extras are used when no producer was given or it returns null.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class CleanResultActivitySpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras {
        val extrasProducer = extrasProducer
        // The producer is read into a local so the null check and the call use the same value.
        return if (extrasProducer != null) {
            extrasProducer() ?: activity.defaultViewModelCreationExtras
        } else {
            activity.defaultViewModelCreationExtras
        }
    }
}
