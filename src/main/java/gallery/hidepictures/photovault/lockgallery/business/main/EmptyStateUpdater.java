package gallery.hidepictures.photovault.lockgallery.business.main;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import android.widget.LinearLayout;

import gallery.hidepictures.photovault.lockgallery.biz.adapter.HeaderEntrance;
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMainBinding;
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutMainEmptyBinding;
import app.list.ItemAdapter;
import app.util5.ViewUtils;

import java.util.Collection;

/**
 * Switches the main screen between its empty layout and a one-card list, depending on the
 * empty-state check and the first-launch flag.
 */
public final class EmptyStateUpdater implements Runnable {
    public final MainActivity activity;

    public EmptyStateUpdater(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int requestCode = MainActivity.REQUEST_CODE;
        MainActivity mainActivity = this.activity;
        ActivityMainBinding activityMainBinding = (ActivityMainBinding) mainActivity.requireViewBinding();
        // When the list is empty or this is the first launch, the empty-layout views are shown.
        // The list then shows a single clean-result card.
        if (mainActivity.shouldShowEmptyState() || mainActivity.getConfig().isFirstLoad()) {
            Collection collection = mainActivity.selectedItems;
            if (collection != null) {
                collection.isEmpty();
            }
            // emptyBinding and its container may each be null; each is checked before showing.
            LayoutMainEmptyBinding layoutMainEmptyBinding = mainActivity.emptyBinding;
            if (layoutMainEmptyBinding != null) {
                LinearLayout containerLayout = layoutMainEmptyBinding.rootLayout;
                if (containerLayout != null) {
                    ViewUtils.show(containerLayout);
                }
            }
            LayoutMainEmptyBinding layoutMainEmptyBinding2 = mainActivity.emptyBinding;
            if (layoutMainEmptyBinding2 != null) {
                ViewUtils.show(layoutMainEmptyBinding2.messageView);
            }
            ItemAdapter bindingAdapter = mainActivity.mediaAdapter;
            if (bindingAdapter != null) {
                // The header's two "new" badges and last clean-check value, read as addHeaderAndFooter reads them.
                boolean showPrivateNew = extensions.ConfigKt.getConfig(mainActivity).getShowPrivateNew();
                boolean showCleanNew = extensions.ConfigKt.getConfig(mainActivity).getShowCleanNew();
                long lastCleanResult = extensions.ConfigKt.getConfig(mainActivity).getLastCheckCleanResult();
                // Replaces the whole list with one header item built from those values.
                bindingAdapter.setItems(kotlin.collections.CollectionsKt.listOf(new HeaderEntrance(lastCleanResult, showPrivateNew, showCleanNew)));
            }
            activityMainBinding.refreshLayout.finishRefresh();
            ViewUtils.hide(activityMainBinding.dividerView);
        } else {
            // Otherwise only the emptyState flow is set to true (as biz/main/MainRunnable kind 1 does); no views change.
            mainActivity.emptyState.setValue(Boolean.TRUE);
        }
    }
}
