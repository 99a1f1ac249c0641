package gallery.hidepictures.photovault.lockgallery.biz.story;

import androidx.viewpager2.widget.ViewPager2;

import com.ga.editor.basecommon.mvpvm.MVIViewModel;

import gallery.hidepictures.photovault.lockgallery.biz.story.player.DefaultPageTransformer;

import logging.Logger2;

/**
 * Maps pager scroll states to playback: a user drag pauses story playback, and settling resumes it
 * and records the snapped position.
 */
public final class StoryPageChangeCallback2 extends ViewPager2.OnPageChangeCallback {

    public final PlayerViewAndGalleryMediator mediator;

    public StoryPageChangeCallback2(PlayerViewAndGalleryMediator playerViewAndGalleryMediator) {
        this.mediator = playerViewAndGalleryMediator;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        PlayerViewAndGalleryMediator playerViewAndGalleryMediator = this.mediator;
        if (state != 0) {
            if (state == 1) {
                // A drag started by the user pauses playback until the pager settles.
                if (!playerViewAndGalleryMediator.playerView.getViewPager2().isFakeDragging()) {
                    playerViewAndGalleryMediator.pausedByDrag = true;
                    playerViewAndGalleryMediator.isUserScroll = true;
                    playerViewAndGalleryMediator.dragStartPosition = playerViewAndGalleryMediator.playerView.getViewPager2().getCurrentItem();
                    MVIViewModel mVIViewModel = playerViewAndGalleryMediator.viewModel;
                    // Playback is paused before the page moves, and pausedByDrag makes sure only
                    // this path triggers the matching ContinueAction on idle.
                    mVIViewModel.sendAction(new ForcePlayAction(false, false));
                    mVIViewModel.sendAction(new HideFullMuteAction(0));
                } else {
                    playerViewAndGalleryMediator.isUserScroll = false;
                }
            }
            return;
        }
        // Idle state: resume only if this callback paused playback, so an idle with no prior drag
        // sends no ContinueAction.
        if (playerViewAndGalleryMediator.pausedByDrag) {
            playerViewAndGalleryMediator.pausedByDrag = false;
            playerViewAndGalleryMediator.viewModel.sendAction(new ContinueAction(0));
        }
        // A fresh resetting transformer (DefaultPageTransformer) is installed on every settle,
        // replacing whatever transformer was active during the scroll.
        playerViewAndGalleryMediator.playerView.getViewPager2().setPageTransformer(new DefaultPageTransformer(null));
        int snapPosition = playerViewAndGalleryMediator.getSnapPosition();
        playerViewAndGalleryMediator.currentPosition = snapPosition;
        int previousPosition = playerViewAndGalleryMediator.lastPosition;
        // A snap position of -1 is logged even when it equals the previous position.
        if (snapPosition != previousPosition || snapPosition == -1) {
            Logger2.log("198\u7248\u672c \u5e95\u90e8\u6307\u793a\u5668 pager onScrollStateChanged \u5f53\u524d\u4f4d\u7f6e= " + snapPosition + "\uff0c \u4e4b\u524d\u4f4d\u7f6e= " + previousPosition);
        }
        // lastPosition is updated after the comparison, so the log always compares against the
        // position from the previous settle.
        playerViewAndGalleryMediator.lastPosition = playerViewAndGalleryMediator.currentPosition;
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        PlayerViewAndGalleryMediator playerViewAndGalleryMediator = this.mediator;
        PlayerViewAndGalleryMediator.selectItem(playerViewAndGalleryMediator, position);
        if (playerViewAndGalleryMediator.isUserScroll) {
            // Cleared before the callback so a second selection during the same drag is not
            // reported again.
            playerViewAndGalleryMediator.isUserScroll = false;
            if (position != playerViewAndGalleryMediator.dragStartPosition) {
                playerViewAndGalleryMediator.onUserPageChanged.invoke(position, playerViewAndGalleryMediator.dragStartPosition);
            }
        }
    }
}
