/*
 * Packs two unrelated story-player callbacks into one Function0, with kind chosen at construction.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story;

import gallery.hidepictures.photovault.lockgallery.databinding.ActivityStoryPlayerBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * kind 0 reports whether filterSelector is visible, where 0 is View.VISIBLE. Any other kind sends
 * an OnPauseAndOnResumeAction(false): the hold ends and playback resumes if it may.
 */
public final class PlayerConditionAction implements Function0 {
    public final int kind;
    public final StoryPlayerActivity activity;

    public PlayerConditionAction(StoryPlayerActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Callers must handle both return types: kind 0 yields a boxed Boolean, and every other
        // kind yields Unit.
        switch (this.kind) {
            case 0:
                StoryPlayerActivity storyPlayerActivity = this.activity;
                int i = StoryPlayerActivity.DEFAULT_INDEX;
                // Reads the binding's visibility on each call, so the answer reflects the view at
                // invoke time, not at construction.
                return Boolean.valueOf(((ActivityStoryPlayerBinding) storyPlayerActivity.binding).filterSelector.getVisibility() == 0);
            default:
                StoryPlayerActivity storyPlayerActivity2 = this.activity;
                int i2 = StoryPlayerActivity.DEFAULT_INDEX;
                storyPlayerActivity2.getViewModel().sendAction(new OnPauseAndOnResumeAction(false));
                return Unit.INSTANCE;
        }
    }
}
