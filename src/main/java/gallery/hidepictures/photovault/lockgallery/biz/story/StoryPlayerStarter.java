/*
 * Kotlin no-argument callback: each invoke passes a new StoryPlayerViewModelStoryPlayerClosure1x1
 * to the view model's launch, then returns Unit.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StoryPlayerStarter implements Function0 {

    public final StoryPlayerViewModel viewModel;

    public StoryPlayerStarter(StoryPlayerViewModel storyPlayerViewModel) {
        this.viewModel = storyPlayerViewModel;
    }

    @Override
    public final Object invoke() {
        final StoryPlayerViewModel viewModel = this.viewModel;
        viewModel.launch(new StoryPlayerViewModelStoryPlayerClosure1x1(viewModel, null));
        return Unit.INSTANCE;
    }
}
