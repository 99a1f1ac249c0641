/*
 * Supplies ViewModel creation extras: it calls the optional producer and falls back to the
 * activity's default extras when the producer is absent or returns null.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class DCScanViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasProducer = this.extrasProducer
        val extras = extrasProducer?.invoke()
        return extras ?: this.activity.defaultViewModelCreationExtras
    }
}
