/*
 * Produces CreationExtras for creating a view model: the supplied producer's result when a
 * producer is given, otherwise the activity's default creation extras.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.manager

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class StoryManagerActivitySpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }

}
