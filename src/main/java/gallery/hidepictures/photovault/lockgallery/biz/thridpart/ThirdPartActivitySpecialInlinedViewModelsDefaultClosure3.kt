/*
 * Produces CreationExtras for ViewModel creation. A supplied producer's result wins, and the
 * activity's default extras are used when that producer is null or returns null.
 */
package gallery.hidepictures.photovault.lockgallery.biz.thridpart

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ThirdPartActivitySpecialInlinedViewModelsDefaultClosure3(
    val extrasProducer: (() -> CreationExtras?)?,
    val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
