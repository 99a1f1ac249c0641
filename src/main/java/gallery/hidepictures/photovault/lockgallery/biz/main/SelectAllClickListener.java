/*
 * Handles two buttons of the main activity by action id. Id 0 toggles between selecting every
 * visible item and clearing the selection, and any other id calls onMoreClick. The toggle logs a
 * file_select event only while the settings are in file view.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import android.view.View;

import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter;
import app.player.PlayerBundleHelper;

public final class SelectAllClickListener implements View.OnClickListener {
    public final int actionId;
    public final MainActivity activity;

    public SelectAllClickListener(MainActivity mainActivity, int i) {
        this.actionId = i;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str;
        MainActivity mainActivity = this.activity;
        switch (this.actionId) {
            case 0:
                MediaBindingAdapter adapter = mainActivity.mediaAdapter;
                // Everything counts as selected when the selection size equals visibleCount.
                // Example: with 12 visible items, 12 selected clears the selection, while 7
                // selected selects all 12. A null adapter takes the select branch.
                if (adapter != null && adapter.getSelectedItems().size() == adapter.visibleCount) {
                    MediaBindingAdapter adapter2 = mainActivity.mediaAdapter;
                    if (adapter2 != null) {
                        adapter2.clearSelection();
                    }
                    mainActivity.updateSelectionUi(0);
                    MainViewModel mainViewModel = mainActivity.getViewModel();
                    mainViewModel.getClass();
                    // Outside file view the click returns here without logging.
                    if (!MainViewModel.settings.isFileView()) {
                        return;
                    }
                    str = "files_notselectall_click";
                } else {
                    MediaBindingAdapter adapter3 = mainActivity.mediaAdapter;
                    if (adapter3 != null) {
                        adapter3.selectAll();
                    }
                    MediaBindingAdapter adapter4 = mainActivity.mediaAdapter;
                    // The count shown is visibleCount, or null when there is no adapter.
                    mainActivity.updateSelectionUi(adapter4 != null ? Integer.valueOf(adapter4.visibleCount) : null);
                    MainViewModel mainViewModel2 = mainActivity.getViewModel();
                    mainViewModel2.getClass();
                    if (!MainViewModel.settings.isFileView()) {
                        return;
                    }
                    str = "files_selectall_click";
                }
                PlayerBundleHelper.logAndSend("file_select", "action", str);
                break;
            default:
                int i = MainActivity.stableFlag;
                mainActivity.onMoreClick();
                break;
        }
    }
}
