/*
 * Supplies the activity's own view model store, so view models live as long as the activity.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.music

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

public class StorySelectMusicActivitySpecialViewModels2 public constructor(private val activity: ComponentActivity) : () -> ViewModelStore {
    public override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
