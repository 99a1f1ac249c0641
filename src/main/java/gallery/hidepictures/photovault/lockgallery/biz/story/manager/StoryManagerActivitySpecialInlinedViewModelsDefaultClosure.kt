/*
 * Returns the activity's default ViewModelProvider.Factory, read from the activity each time it is
 * invoked rather than stored at construction.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.manager

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class StoryManagerActivitySpecialInlinedViewModelsDefaultClosure(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
