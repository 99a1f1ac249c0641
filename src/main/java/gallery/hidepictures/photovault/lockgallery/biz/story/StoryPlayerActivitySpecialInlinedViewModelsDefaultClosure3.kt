/*
 * Produces CreationExtras for ViewModel creation, preferring an optional producer's result and
 * falling back to the activity's default extras.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class StoryPlayerActivitySpecialInlinedViewModelsDefaultClosure3(
    internal val extrasProducer: (() -> CreationExtras?)?,
    internal val thisViewModels: ComponentActivity,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        if (producer != null) {
            val creationExtras = producer()
            // A producer that exists but returns null also falls back to the defaults.
            if (creationExtras != null) {
                return creationExtras
            }
        }
        return thisViewModels.defaultViewModelCreationExtras
    }
}
