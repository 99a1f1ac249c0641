/*
 * Connects ViewPager2 paging events to the story player through fields shared on the mediator.
 * When a user drag starts, it records the start page and sends pause and hide actions. When the
 * pager settles, it resumes playback if the drag paused it, installs a fresh page transformer and
 * stores the settled position. Page selection forwards each new page and, for a drag that changed
 * pages, reports the move with its start page. pausedByDrag, isUserScroll and dragStartPosition
 * are written at drag start and read by the later events.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story;

import androidx.viewpager2.widget.ViewPager2;

import com.ga.editor.basecommon.mvpvm.MVIViewModel;

import gallery.hidepictures.photovault.lockgallery.biz.story.player.DefaultPageTransformer;

import logging.Logger2;

public final class StoryPageChangeCallback2 extends ViewPager2.OnPageChangeCallback {

    public final PlayerViewAndGalleryMediator mediator;

    public StoryPageChangeCallback2(PlayerViewAndGalleryMediator playerViewAndGalleryMediator) {
        this.mediator = playerViewAndGalleryMediator;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        PlayerViewAndGalleryMediator playerViewAndGalleryMediator = this.mediator;
        // State 0 is SCROLL_STATE_IDLE and 1 is SCROLL_STATE_DRAGGING; state 2 (settling) reaches
        // the return with nothing done.
        if (state != 0) {
            if (state == 1) {
                // A drag started by the user pauses playback until the pager settles.
                if (!playerViewAndGalleryMediator.getStoryPlayerView().getViewPager2().isFakeDragging()) {
                    playerViewAndGalleryMediator.pausedByDrag = true;
                    playerViewAndGalleryMediator.isUserScroll = true;
                    // onPageSelected compares against this start page, so a drag that ends where
                    // it began reports nothing.
                    playerViewAndGalleryMediator.dragStartPosition = playerViewAndGalleryMediator.getStoryPlayerView().getViewPager2().getCurrentItem();
                    MVIViewModel mVIViewModel = playerViewAndGalleryMediator.storyPlayerViewModel;
                    mVIViewModel.sendAction(new ForcePlayAction(false, false));
                    mVIViewModel.sendAction(new HideFullMuteAction(0));
                } else {
                    // Fake drags are scripted moves, so they are not counted as user scrolls and
                    // do not pause playback.
                    playerViewAndGalleryMediator.isUserScroll = false;
                }
            }
            return;
        }
        // Only a settle that follows a pausing drag sends ContinueAction, so fake drags and
        // programmatic scrolls never resume playback here.
        if (playerViewAndGalleryMediator.pausedByDrag) {
            playerViewAndGalleryMediator.pausedByDrag = false;
            playerViewAndGalleryMediator.storyPlayerViewModel.sendAction(new ContinueAction(0));
        }
        // A fresh resetting transformer (DefaultPageTransformer) is installed on every settle,
        // replacing whatever transformer was active during the scroll.
        playerViewAndGalleryMediator.getStoryPlayerView().getViewPager2().setPageTransformer(new DefaultPageTransformer(null));
        int snapPosition = playerViewAndGalleryMediator.getCurrentPosition();
        playerViewAndGalleryMediator.pendingPosition = snapPosition;
        int previousPosition = playerViewAndGalleryMediator.lastSelectedPosition;
        // A -1 position is logged even when it equals the previous one.
        if (snapPosition != previousPosition || snapPosition == -1) {
            Logger2.log("198\u7248\u672c \u5e95\u90e8\u6307\u793a\u5668 pager onScrollStateChanged \u5f53\u524d\u4f4d\u7f6e= " + snapPosition + "\uff0c \u4e4b\u524d\u4f4d\u7f6e= " + previousPosition);
        }
        // lastSelectedPosition is updated after the comparison, so the log always compares against the
        // position from the previous settle.
        playerViewAndGalleryMediator.lastSelectedPosition = playerViewAndGalleryMediator.pendingPosition;
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        PlayerViewAndGalleryMediator playerViewAndGalleryMediator = this.mediator;
        // selectItem runs on every selection, whether it comes from a drag, a fake drag or
        // setCurrentItem.
        PlayerViewAndGalleryMediator.selectItem(playerViewAndGalleryMediator, position);
        if (playerViewAndGalleryMediator.isUserScroll) {
            // Clearing the flag first keeps a later programmatic selection from being taken for
            // this drag. For example, dragging from page 2 to 3 reports (false, 3, 2), while
            // dragging from 2 back to 2 reports nothing.
            playerViewAndGalleryMediator.isUserScroll = false;
            if (position != playerViewAndGalleryMediator.dragStartPosition) {
                // The mediator's page callback takes (byClick, selected, previous); a drag is no click.
                playerViewAndGalleryMediator.storyAdapterCallback.invoke(false, position, playerViewAndGalleryMediator.dragStartPosition);
            }
        }
    }
}
