/*
 * Returns the given activity's default ViewModelProvider.Factory, reading it only at the moment
 * the function is invoked.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.music

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class StorySelectMusicActivitySpecialInlinedViewModelsDefaultClosure(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
