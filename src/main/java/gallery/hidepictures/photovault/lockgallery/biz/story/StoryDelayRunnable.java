/*
 * Performs one of two delayed UI steps on the story player, picked by action. 0 re-enables user
 * input on the story player view, and every other value shows imageViewSecondary at full opacity.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story;

import app.cache.util.ColorResolver;
import gallery.hidepictures.photovault.lockgallery.biz.ViewKtKt;
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityStoryPlayerBinding;

public final class StoryDelayRunnable implements Runnable {
    public final int action;
    public final StoryPlayerActivity activity;

    public StoryDelayRunnable(StoryPlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        StoryPlayerActivity storyPlayerActivity;
        switch (this.action) {
            case 0:
                storyPlayerActivity = this.activity;
                int i = StoryPlayerActivity.DEFAULT_INDEX;
                // The alive check stops a runnable that fires after the activity has gone from
                // touching its views.
                if (ColorResolver.isActivityAlive(storyPlayerActivity)) {
                    PlayerViewAndGalleryMediator playController = storyPlayerActivity.getFullScreenHelper();
                    // With no helper, input stays as it was.
                    if (playController != null) {
                        playController.getStoryPlayerView().setUserInputEnabled(true);
                    }
                }
                return;
            default:
                storyPlayerActivity = this.activity;
                int index = StoryPlayerActivity.DEFAULT_INDEX;
                // Alpha is forced to 1.0 so the view is fully opaque, whatever alpha it had before
                // being shown.
                ViewKtKt.show(((ActivityStoryPlayerBinding) storyPlayerActivity.binding).imageViewSecondary);
                ((ActivityStoryPlayerBinding) storyPlayerActivity.binding).imageViewSecondary.setAlpha(1.0f);
                return;
        }
    }
}
