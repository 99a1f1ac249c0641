/*
 * Handles three callback results, chosen by actionKind, and the type of target changes with the
 * kind. Kinds 0 and 1 cast target to MainActivity and any other kind casts it to ContentFragment,
 * so a mismatched target throws ClassCastException. Kind 0 shows a guide after a false result.
 * Kind 1 finishes a rename: it may report success, then refreshes the data and leaves selection
 * mode. The last kind asks the fragment's main view to load its data.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import gallery.hidepictures.photovault.lockgallery.biz.main.MainViewModel;
import gallery.hidepictures.photovault.lockgallery.biz.main.MainSettingsKt;
import app.callbacks.SwitchingCallback;
import kotlin.Unit;
import functions.FilterPredicate;
import gallery.hidepictures.photovault.lockgallery.biz.helper.UnlockedGuideHelper;

public final class MainActivityCallback implements FilterPredicate {
    public final int actionKind;
    public final Object target;

    public MainActivityCallback(Object obj, int i) {
        this.actionKind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.actionKind) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                Object obj2 = this.target;
                // Only a false result leads to a guide. A true result returns without doing
                // anything.
                if (!booleanValue) {
                    MainActivity mainActivity = (MainActivity) obj2;
                    // storyHelper is lazy, so getValue creates the helper on first access.
                    // showGuide runs only when the restored-folder guide reports that it did not
                    // show.
                    if (!((UnlockedGuideHelper) mainActivity.storyHelper.getValue()).checkAndShowRestoredFolderGuide(mainActivity.mediaAdapter, mainActivity.selectedItems)) {
                        mainActivity.showGuide();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                String str = (String) obj;
                Object obj3 = this.target;
                MainActivity mainActivity2 = (MainActivity) obj3;
                // Throws NullPointerException if there is no view model. The setting checked below
                // is static.
                mainActivity2.getViewModel().getClass();
                if (MainSettingsKt.isPrivateFolderOpen(MainViewModel.settings)) {
                    // Reported only while the private folder is open. The refresh and the exit
                    // from selection mode below happen either way.
                    SwitchingCallback.reportError("file_select_more", "action", "files_more_rename_save_ok");
                }
                // Refreshes first and then exits selection mode, the reverse of
                // MainActivityRefreshTask.
                MainActivity.refreshData(mainActivity2, false, false, 31);
                mainActivity2.exitSelectionMode();
                return Unit.INSTANCE;
            default:
                ContentFragment contentFragment = (ContentFragment) this.target;
                ((Boolean) obj).booleanValue();
                // Any exception from the data load is printed and swallowed, so this kind always
                // returns Unit.
                try {
                    gallery.hidepictures.photovault.lockgallery.biz.main.MediaListView mainView = contentFragment.getMainView();
                    if (mainView != null) {
                        mainView.getData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return Unit.INSTANCE;
        }
    }
}
