/*
 * Produces CreationExtras from extrasProducer when that producer is non-null, and otherwise from
 * the activity's defaultViewModelCreationExtras.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class DCResultActivitySpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
