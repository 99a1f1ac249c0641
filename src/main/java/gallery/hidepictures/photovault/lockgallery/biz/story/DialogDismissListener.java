/*
 * Sends an OnPauseAndOnResumeAction with false to the story player view model whenever the dialog
 * it belongs to is dismissed, whether by a button, back press or cancel.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final StoryPlayerActivity activity;

    public DialogDismissListener(StoryPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = StoryPlayerActivity.DEFAULT_INDEX;
        this.activity.getViewModel().sendAction(new OnPauseAndOnResumeAction(false));
    }
}
