/*
 * One Function0 type that runs one of four actions, chosen by kind, on a target cast to the type
 * that action needs. It can launch folder creation on the activity's lifecycle scope, build an
 * UnlockedGuideHelper, refresh the activity's data, or log a top-click event for a content
 * fragment's page.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment;

import androidx.lifecycle.LifecycleOwnerKt;

import launcher.CoroutineLauncher;
import app.player.PlayerBundleHelper;

import gallery.hidepictures.photovault.lockgallery.biz.bean.PageTypesKt;
import gallery.hidepictures.photovault.lockgallery.biz.helper.UnlockedGuideHelper;
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMainBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MainActionFunction implements Function0 {
    /**
     * Kinds 0, 1 and 2 expect a MainActivity target and any other value a ContentFragment; a
     * mismatched target throws ClassCastException at the cast.
     */
    public final int kind;
    public final Object target;

    public MainActionFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                int i = MainActivity.REQUEST_CODE;
                MainActivity mainActivity = (MainActivity) obj;
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), null, null, new MainActivityCreateNewFolderClosure(mainActivity, null), 3);
                return Unit.INSTANCE;
            case 1:
                int i2 = MainActivity.REQUEST_CODE;
                MainActivity mainActivity2 = (MainActivity) obj;
                // Unlike the other branches, this one returns the newly built helper rather than
                // Unit, so the caller receives that object.
                return new UnlockedGuideHelper(mainActivity2, (ActivityMainBinding) mainActivity2.requireViewBinding(), mainActivity2.getLifecycle(), new MainFactoryAction(mainActivity2, 1));
            case 2:
                int i3 = MainActivity.REQUEST_CODE;
                ((MainActivity) obj).refreshData();
                return Unit.INSTANCE;
            default:
                // Logs only when the page passes isImageSelectZero; for any other page the call
                // does nothing.
                if (PageTypesKt.isImageSelectZero(((ContentFragment) obj).getPage())) {
                    PlayerBundleHelper.logAndSend("home_edit", "action", "list_top_click");
                }
                return Unit.INSTANCE;
        }
    }
}
