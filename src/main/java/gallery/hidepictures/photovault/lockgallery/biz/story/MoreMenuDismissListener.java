/*
 * Closing the story more-menu sends a FullAction with false to the player activity's view model,
 * but only when the popup has a listener attached.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story;

import android.widget.PopupWindow;

public final class MoreMenuDismissListener implements PopupWindow.OnDismissListener {

    public final StoryMorePopup popup;

    public MoreMenuDismissListener(StoryMorePopup storyMorePopup) {
        this.popup = storyMorePopup;
    }

    @Override
    public final void onDismiss() {
        PlayerActivityHolder listener = this.popup.listener;
        // The listener is null until something assigns it to the popup, and a dismissal then does
        // nothing.
        if (listener != null) {
            int defaultIndex = StoryPlayerActivity.DEFAULT_INDEX;
            listener.activity.getViewModel().sendAction(new FullAction(false));
        }
    }
}
