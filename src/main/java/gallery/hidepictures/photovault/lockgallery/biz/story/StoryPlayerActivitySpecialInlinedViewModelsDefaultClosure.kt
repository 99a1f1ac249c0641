/*
 * A function object returning the given activity's default ViewModelProvider.Factory, read fresh
 * on each call rather than captured at construction.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class StoryPlayerActivitySpecialInlinedViewModelsDefaultClosure(
    internal val thisViewModels: ComponentActivity,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return thisViewModels.defaultViewModelProviderFactory
    }
}
