/*
 * Runnable that hides the player's imageViewSecondary through ViewKtKt.gone and then resets its
 * alpha to 1.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story;

import gallery.hidepictures.photovault.lockgallery.biz.ViewKtKt;
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityStoryPlayerBinding;

public final class HideControlsTask implements Runnable {
    public final StoryPlayerActivity activity;

    public HideControlsTask(StoryPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = StoryPlayerActivity.DEFAULT_INDEX;
        StoryPlayerActivity storyPlayerActivity = this.activity;
        // Resetting alpha after hiding means the view starts fully opaque the next time it is
        // shown, whatever alpha it was left with.
        ViewKtKt.gone(((ActivityStoryPlayerBinding) storyPlayerActivity.binding).imageViewSecondary);
        ((ActivityStoryPlayerBinding) storyPlayerActivity.binding).imageViewSecondary.setAlpha(1.0f);
    }
}
