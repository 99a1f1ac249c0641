/*
 * Returns the activity's ViewModelStore on each invocation, deferring the lookup until the store
 * is actually needed.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class StoryPlayerActivitySpecialInlinedViewModelsDefaultClosure2(
    internal val thisViewModels: ComponentActivity,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return thisViewModels.viewModelStore
    }
}
