/*
 * Yields CreationExtras from the given producer when one was passed, and otherwise the activity's
 * default creation extras. A null producer therefore means the defaults are used.
 */
package gallery.hidepictures.photovault.lockgallery.biz.privacy

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class PrivateRecycleNewActivitySpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
