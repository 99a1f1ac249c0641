/*
 * Supplies creation extras for a view model lookup, preferring a caller-given producer over the
 * activity's defaults.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

final class DefaultExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val invoke = extrasProducer?.invoke()
        // A null producer and a producer that returns null both fall back to the activity default.
        return invoke ?: activity.defaultViewModelCreationExtras
    }
}
