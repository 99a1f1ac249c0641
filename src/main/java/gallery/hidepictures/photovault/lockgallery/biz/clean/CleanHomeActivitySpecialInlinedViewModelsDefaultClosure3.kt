/*
 * Supplies CreationExtras for a viewModels lookup: a non-null extrasProducer is used, and without
 * one it falls back to the activity's defaultViewModelCreationExtras.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CleanHomeActivitySpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val thisViewModels: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: thisViewModels.defaultViewModelCreationExtras
    }
}
