/*
 * Provides creation extras lazily: a supplied producer's result is used when one is given, and a
 * null producer falls back to the activity's default creation extras.
 */
package gallery.hidepictures.photovault.lockgallery.ss.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewPagerActivitySpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val thisViewModels: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: thisViewModels.defaultViewModelCreationExtras
}
