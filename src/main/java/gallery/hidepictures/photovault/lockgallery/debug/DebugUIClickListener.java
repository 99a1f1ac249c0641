package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

import androidx.fragment.app.Fragment;

import gallery.hidepictures.photovault.lockgallery.ui.dialogs.PinAlmostThereDialog;
import gallery.hidepictures.photovault.lockgallery.help.activities.UninstallProtectionActivity;
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.PROTECT_PAGE_FROM;


/**
 * Opens one debug dialog or screen, chosen by the mode given at construction.
 */
public final class DebugUIClickListener implements View.OnClickListener {
    public final int mode;
    public final DebugUIFragment fragment;

    public DebugUIClickListener(DebugUIFragment debugUIFragment, int i) {
        this.mode = i;
        this.fragment = debugUIFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        switch (this.mode) {
            case 0:
                // left out: PinAlmostThereDialog with PositiveCallbacks(11) / NegativeCallbacks(15) (README)
                return;
            case 1: {
                UninstallProtectionActivity.Companion.start(fragment.requireActivity(), 0, PROTECT_PAGE_FROM.MORE);
                return;
            }
            case 2:
                // Nothing here calls show on this dialog, so any display has to come from the
                // dialog itself.
                // left out: ConfirmOptionDialog with DialogResultCallbacks(19) (README)
                return;
            // Any mode above 2 falls through to the notice dialog.
            default:
                // left out: NoticeDialog with DialogResultCallbacks(20) (README)
                return;
        }
    }
}
