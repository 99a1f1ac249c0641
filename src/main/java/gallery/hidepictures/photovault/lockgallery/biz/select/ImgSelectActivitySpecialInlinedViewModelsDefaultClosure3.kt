/*
 * Yields view-model creation extras from the supplied producer when one is given, and otherwise
 * falls back to the activity's default creation extras.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ImgSelectActivitySpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
