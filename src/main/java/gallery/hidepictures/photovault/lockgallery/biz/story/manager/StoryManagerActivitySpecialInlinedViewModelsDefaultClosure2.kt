/*
 * Returns the activity's ViewModelStore, read each time it is invoked, so view models are kept in
 * that activity's store.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.manager

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class StoryManagerActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
