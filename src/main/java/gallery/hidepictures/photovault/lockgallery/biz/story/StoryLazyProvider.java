/*
 * Callback whose invoke does one of two jobs chosen by type. target must be of the matching class,
 * or the cast throws ClassCastException.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story;

import kotlin.Unit;
import of.Callback;

public final class StoryLazyProvider implements Callback {
    public final int type;
    public final Object target;

    public StoryLazyProvider(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                StoryPlayerViewModel storyPlayerViewModel = (StoryPlayerViewModel) obj;
                storyPlayerViewModel.launch(new StoryPlayerViewModelStoryPlayerClosure1x1(storyPlayerViewModel, null));
                return Unit.INSTANCE;
            default:
                int i = StoryHomeActivity.defaultIndex;
                // Any other type returns the intent's storyBeanFrom string extra, or null when the
                // extra is absent.
                return ((StoryHomeActivity) obj).getIntent().getStringExtra("storyBeanFrom");
        }
    }
}
