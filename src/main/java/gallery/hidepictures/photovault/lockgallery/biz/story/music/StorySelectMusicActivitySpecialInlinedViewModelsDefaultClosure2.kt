/*
 * Returns the activity's ViewModelStore, reading it only when the function runs, not at
 * construction.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.music

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class StorySelectMusicActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
