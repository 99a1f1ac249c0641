/*
 * Produces ViewModel CreationExtras, preferring a caller-supplied producer over the activity's
 * defaults.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class MediaListActivitySpecialInlinedViewModelsDefaultClosure3(val extrasProducer: (() -> CreationExtras?)?, val activity: ComponentActivity) : Function0<CreationExtras> {
    /**
     * Fallback applies when the producer is absent or returns null.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
