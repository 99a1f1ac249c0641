package gallery.hidepictures.photovault.lockgallery.biz.story;

import android.view.View;
import android.widget.PopupWindow;

/**
 * A row tap in the story player's more-menu ({@link StoryMorePopup}): the menu closes, as the
 * player's own more-button does when the menu is open (popupWindow.dismiss(), then isShowing =
 * false; the dismiss listener sends FullAction(false)).
 * PARTIAL: the row's own action is not written. The popup's rows (export, settings, clear all,
 * select all, how it works) are not the player's favourite / edit-title / delete actions
 * (StoryPlayerActivityShowMorePopupWindow* closures), and nothing maps a row index to either.
 */
public final class StoryMoreMenuAction implements View.OnClickListener {
    public final StoryMorePopup popup;
    public final int index;

    public StoryMoreMenuAction(StoryMorePopup popup, int index) {
        this.popup = popup;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        PopupWindow window = this.popup.popupWindow;
        if (window != null) {
            window.dismiss();
        }
        this.popup.isShowing = false;
    }
}
