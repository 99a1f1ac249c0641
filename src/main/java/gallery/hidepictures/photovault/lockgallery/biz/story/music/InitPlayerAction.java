/*
 * Starts a coroutine in the given view model's scope that runs a closure built around that view
 * model, and returns Unit at once without waiting for it.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.music;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import launcher.CoroutineLauncher;
import function.LaunchAction;

public final class InitPlayerAction implements LaunchAction {

    public final StoryMusicViewModel viewModel;

    public InitPlayerAction(StoryMusicViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // mask 3: context and start take their defaults
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this.viewModel), null, null, new StoryMusicViewModelInitPlayerClosure1x1(this.viewModel, null), 3);
        // The launched work is tied to the view model scope, so it is cancelled once the view
        // model is cleared.
        return Unit.INSTANCE;
    }
}
