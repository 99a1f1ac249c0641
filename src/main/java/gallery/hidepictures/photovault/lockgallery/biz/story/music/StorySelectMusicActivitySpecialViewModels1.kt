/*
 * Supplies the activity's default view model factory whenever a lazy view model lookup asks for
 * one.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.music

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

public class StorySelectMusicActivitySpecialViewModels1 public constructor(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    public override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
