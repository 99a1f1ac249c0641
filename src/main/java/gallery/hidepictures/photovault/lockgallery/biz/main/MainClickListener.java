/*
 * Click listener for the main activity whose action id picks the handler. Id 0 closes the file
 * selection, and any other id does no further work in this method.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import android.view.View;

public final class MainClickListener implements View.OnClickListener {
    public final int actionId;
    public final MainActivity activity;

    public MainClickListener(MainActivity mainActivity, int i) {
        this.actionId = i;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = MainActivity.stableFlag;
                mainActivity.exitSelectionMode();
                MainViewModel mainViewModel = mainActivity.getViewModel();
                // getClass only makes the call fail fast with NullPointerException if no view
                // model is returned; the close report itself is a static call.
                mainViewModel.getClass();
                MainViewModel.reportFilesClose();
                break;
            default:
                int i3 = MainActivity.stableFlag;
                // left out: the top bar click, MainActivity.onTopBarClick (README)
                break;
        }
    }
}
