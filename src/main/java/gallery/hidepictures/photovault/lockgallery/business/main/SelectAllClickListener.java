/*
 * Click listener for the main activity, chosen by kind: kind 0 toggles select-all on the media
 * adapter and logs the choice while the files view is open, and any other kind opens the private
 * screen.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import gallery.hidepictures.photovault.lockgallery.biz.main.MainViewModel;
import gallery.hidepictures.photovault.lockgallery.biz.main.MainSettingsKt;
import android.view.View;

import analytics.EventLogger;
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter;

public final class SelectAllClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public SelectAllClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        switch (kind) {
            case 0: {
                MediaBindingAdapter mediaBindingAdapter = mainActivity.mediaAdapter;
                String action;
                // All items count as selected only when the selected count equals the selectable
                // count; a tap then clears them, and otherwise it selects all. For example, with 3
                // of 5 selected, a tap selects all and reports 5. With no adapter, the select
                // branch runs and only passes null to updateSelectionUi.
                if (mediaBindingAdapter == null || mediaBindingAdapter.getSelectedItems().size() != mediaBindingAdapter.getSelectableCount()) {
                    MediaBindingAdapter adapterToSelect = mainActivity.mediaAdapter;
                    if (adapterToSelect != null) {
                        adapterToSelect.selectAll();
                    }
                    MediaBindingAdapter selectedAdapter = mainActivity.mediaAdapter;
                    mainActivity.updateSelectionUi(selectedAdapter != null ? Integer.valueOf(selectedAdapter.getSelectableCount()) : null);
                    mainActivity.getViewModel().getClass();
                    // Outside the files view the selection UI still updates, but no event is
                    // logged.
                    if (!MainSettingsKt.isPrivateFolderOpen(MainViewModel.settings)) {
                        return;
                    }
                    action = "files_selectall_click";
                } else {
                    MediaBindingAdapter adapterToClear = mainActivity.mediaAdapter;
                    if (adapterToClear != null) {
                        adapterToClear.clearSelection();
                    }
                    // Clearing reports a count of 0 to the selection UI.
                    mainActivity.updateSelectionUi(0);
                    mainActivity.getViewModel().getClass();
                    if (!MainSettingsKt.isPrivateFolderOpen(MainViewModel.settings)) {
                        return;
                    }
                    action = "files_notselectall_click";
                }
                // The event is files_selectall_click or files_notselectall_click, logged under
                // file_select.
                EventLogger.logEvent("file_select", "action", action);
                return;
            }
            default: {
                int requestCode = MainActivity.REQUEST_CODE;
                mainActivity.openPrivate();
                return;
            }
        }
    }
}
