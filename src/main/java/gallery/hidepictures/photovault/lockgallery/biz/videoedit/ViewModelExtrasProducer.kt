/*
 * Supplies ViewModel creation extras from the given producer, or falls back to the activity's
 * defaults when no producer is given.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
