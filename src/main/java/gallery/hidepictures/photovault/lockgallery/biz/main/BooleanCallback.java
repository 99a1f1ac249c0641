/*
 * Callback that takes a Boolean result and acts on the main activity according to kind. Kind 0 is
 * what MainStateRunnable passes to showBackAd, and any other kind logs the rename save or cancel
 * choice. Unit is always returned, and the cast fails if the argument is not a Boolean.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import app.player.PlayerBundleHelper;
import gallery.hidepictures.photovault.lockgallery.biz.helper.UnlockedGuideHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanCallback implements Function1 {
    public final int kind;
    public final MainActivity activity;

    public BooleanCallback(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String str;
        MainActivity mainActivity = this.activity;
        int kind = this.kind;
        boolean booleanValue = ((Boolean)obj).booleanValue();
        switch (kind) {
            case 0:
                // With false, finishAffinity runs only if checkAndShowRestoredFolderGuide returns
                // false; a true value, or a guide check returning true, keeps the activity open.
                if (!booleanValue && !((UnlockedGuideHelper)mainActivity.unlockedGuideHelper.getValue()).checkAndShowRestoredFolderGuide(mainActivity.mediaAdapter, mainActivity.selectedItems)) {
                    mainActivity.finishAffinity();
                    break;
                }
                break;
            default:
                if (booleanValue) {
                    // Rename events are logged only while the settings report picture mode: true
                    // logs the save label and false logs the cancel label. Outside picture mode
                    // nothing is sent.
                    mainActivity.getViewModel();
                    if (MainViewModel.settings.isPicMode()) {
                        str = "files_more_rename_save";
                        PlayerBundleHelper.logAndSend("file_select_more", "action", str);
                    }
                } else {
                    mainActivity.getViewModel();
                    if (MainViewModel.settings.isPicMode()) {
                        str = "files_more_rename_cancel";
                        PlayerBundleHelper.logAndSend("file_select_more", "action", str);
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
