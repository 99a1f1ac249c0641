/*
 * On popup dismissal, sends FullAction(false) to the hosting story player activity's view model
 * through the popup's listener holder.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final StoryMorePopup menu;

    public PopupDismissListener(StoryMorePopup menu) {
        this.menu = menu;
    }

    @Override
    public final void onDismiss() {
        // 只通知 host
        PlayerActivityHolder host = menu.listener;
        // If no listener was set on the popup, dismissing it sends no action.
        if (host != null) {
            StoryPlayerActivity activity = host.activity;
            int i = StoryPlayerActivity.DEFAULT_INDEX;
            activity.getViewModel().sendAction(new FullAction(false));
        }
    }
}
