/*
 * For the view-mode kind, the chosen mode is always reported and fast scroll is always set up
 * again. The remaining work runs only when the mode differs from detailViewType: it stores the new
 * mode, saves whether it equals 1 under "IsMainDetailTypeDefault", rebuilds the options menu and
 * launches a follow-up coroutine in the activity's lifecycle scope. For the other kind, the item
 * at the given position is looked up in the adapter's item list, and a missing adapter, list or
 * position answers false.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.ArrayList;

import app.list.ItemAdapter;
import app.callbacks.SwitchingCallback;
import app.settings.PinnedFolders;
import kotlin.Unit;
import functions.FilterPredicate;
import gallery.hidepictures.photovault.lockgallery.biz.adapter.NewThumbnailSection;
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings;
import launcher.CoroutineLauncher;

/**
 * actionKind 0 applies the chosen view mode; any other value reports whether the item at the given
 * position is a section header (NewThumbnailSection).
 */
public final class MainActivityIndexCallback implements FilterPredicate {
    public final int actionKind;
    public final MainActivity activity;

    public MainActivityIndexCallback(MainActivity mainActivity, int i) {
        this.actionKind = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.actionKind) {
            case 0:
                int intValue = ((Integer) obj).intValue();
                // Only the value 1 reports the grid event; every other value reports the list
                // event.
                boolean z = intValue == 1;
                SwitchingCallback.reportError("home1_more", "action", z ? "home1_more_viewtype_grid" : "home1_more_viewtype_list");
                MainActivity mainActivity = this.activity;
                // Runs before the change check, so choosing the current mode again still sets up
                // fast scroll.
                mainActivity.setupFastScroll();
                // If the mode is unchanged, nothing is stored and no coroutine is launched.
                if (mainActivity.detailViewType != intValue) {
                    mainActivity.detailViewType = intValue;
                    gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig settings = mainActivity.getConfig();
                    boolean z2 = intValue == 1;
                    settings.getClass();
                    PinnedFolders.putBoolean("IsMainDetailTypeDefault", z2);
                    mainActivity.invalidateOptionsMenu();
                    // The closure receives the new mode value, and the launch is cancelled with
                    // the activity's lifecycle.
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), null, null, new gallery.hidepictures.photovault.lockgallery.biz.main.MainActivityShowPopMenuClosure1x4x2(mainActivity, intValue), 3);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            default:
                int intValue2 = ((Integer) obj).intValue();
                ItemAdapter bindingAdapter = this.activity.mediaAdapter;
                Object item = null;
                if (bindingAdapter != null) {
                    // Throws ClassCastException if the adapter's items are held in a list type
                    // other than ArrayList.
                    ArrayList arrayList = (ArrayList) bindingAdapter.getItems();
                    if (arrayList != null) {
                        // getOrNull returns null for a negative index or one at or beyond the
                        // size: index 10 on a ten-item list gives null.
                        item = kotlin.collections.CollectionsKt.getOrNull(arrayList, intValue2);
                    }
                }
                // A null item is not an instance of any class, so every missing case answers
                // false.
                return Boolean.valueOf(item instanceof NewThumbnailSection);
        }
    }
}
