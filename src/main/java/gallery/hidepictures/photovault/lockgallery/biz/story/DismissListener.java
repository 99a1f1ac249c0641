/*
 * One dismiss listener shared by three dialogs and selected by kind. Kind 0 expects a
 * StoryPlayerActivity, 1 a DialogResultHolder whose listener is invoked, and any other value a
 * PickDirectoryDialog whose activity gets its saved orientation back. The target must have the
 * type its kind expects, or the cast throws ClassCastException on dismiss.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story;

import android.content.DialogInterface;

import gallery.hidepictures.photovault.lockgallery.lib.dialogs.DialogResultHolder;
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.PickDirectoryDialog;

import state.AppState;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                StoryPlayerActivity storyPlayerActivity = (StoryPlayerActivity) obj;
                int i = StoryPlayerActivity.DEFAULT_INDEX;
                // left out: the view model's MediaAdapterEvent(false) action (README)
                return;
            case 1:
                ((DialogResultHolder) obj).getListener().invoke();
                return;
            default:
                PickDirectoryDialog pickDirectoryDialog = (PickDirectoryDialog) obj;
                pickDirectoryDialog.getActivity().setRequestedOrientation(pickDirectoryDialog.savedOrientation);
                AppState.pickDirectoryClosed = true;
                return;
        }
    }
}
