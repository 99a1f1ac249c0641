/*
 * Click handler for two main-screen buttons, chosen by kind: kind 0 leaves selection mode and
 * reports that the files view closed, and any other kind opens the clean home screen.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import gallery.hidepictures.photovault.lockgallery.biz.main.MainViewModel;
import android.view.View;

public final class MainActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        switch (kind) {
            case 0: {
                int requestCode = MainActivity.REQUEST_CODE;
                // Selection is cleared before the close report, so the report comes after the exit
                // from selection mode.
                mainActivity.exitSelectionMode();
                mainActivity.getViewModel().getClass();
                MainViewModel.reportFilesClose();
                return;
            }
            default: {
                int requestCode = MainActivity.REQUEST_CODE;
                mainActivity.openCleanHome();
                return;
            }
        }
    }
}
