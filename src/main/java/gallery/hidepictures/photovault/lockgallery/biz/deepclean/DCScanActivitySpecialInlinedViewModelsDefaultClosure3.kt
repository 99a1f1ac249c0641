/*
 * Produces CreationExtras for view-model creation. A non-null result from the optional
 * extrasProducer is used first. When the producer is absent or returns null, the activity's
 * defaultViewModelCreationExtras is used instead.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class DCScanActivitySpecialInlinedViewModelsDefaultClosure3(private val extrasProducer: Function0<CreationExtras?>?, private val activity: ComponentActivity) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extrasProducer = extrasProducer
        if (extrasProducer != null) {
            val extras = extrasProducer.invoke()
            if (extras != null) {
                return extras
            }
        }
        val activity = activity
        return activity.defaultViewModelCreationExtras
    }
}
