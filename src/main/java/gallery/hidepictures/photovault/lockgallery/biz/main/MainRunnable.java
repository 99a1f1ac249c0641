/*
 * One Runnable type whose kind picks among three UI tasks, each on a target of matching type. For
 * a content fragment it queues a toast, leaves select mode and reloads. For the main activity it
 * either flags the empty state or shows the empty layout with a header-only list. Any other kind
 * invokes a MainRefreshAction.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment;

import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import app.list.ItemAdapter;
import app.intent.ViewUtils;

import gallery.hidepictures.photovault.lockgallery.biz.adapter.HeaderEntrance;
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMainBinding;
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutMainEmptyBinding;
import gallery.hidepictures.photovault.lockgallery.lib.mm.task.TaskHelper;

import java.util.Collection;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class MainRunnable implements Runnable {
    /**
     * Kind 0 expects a ContentFragment target, 1 a MainActivity, and any other value a
     * MainRefreshAction.
     */
    public final int kind;
    public final Object target;

    public MainRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ContentFragment contentFragment = (ContentFragment) obj;
                FragmentActivity activity = contentFragment.getActivity();
                // A detached fragment has no activity; the toast is then skipped, but the fragment
                // still exits select mode and reloads.
                if (activity != null) {
                    TaskHelper.INSTANCE.enqueueToast(activity);
                }
                contentFragment.exitSelectMode();
                contentFragment.reload();
                return;
            case 1:
                int i = MainActivity.REQUEST_CODE;
                MainActivity mainActivity = (MainActivity) obj;
                ActivityMainBinding activityMainBinding = (ActivityMainBinding) mainActivity.requireViewBinding();
                // The empty-state flow is set to true only when isListEmpty is false for the
                // selected items and the home state reports a non-empty private group. Otherwise
                // the empty layout is shown instead.
                if (!mainActivity.isListEmpty(mainActivity.selectedItems) && !mainActivity.getHomeState().isPrivateGroupEmpty$app_release()) {
                    MutableStateFlow stateFlowImpl = mainActivity.emptyState;
                    Boolean bool = Boolean.TRUE;
                    stateFlowImpl.setValue(bool);
                } else {
                    Collection collection = mainActivity.selectedItems;
                    if (collection != null) {
                        collection.isEmpty();
                    }
                    // Each binding, view and adapter is null-checked, so a missing one skips only
                    // its own step and the rest still run.
                    LayoutMainEmptyBinding layoutMainEmptyBinding = mainActivity.emptyBinding;
                    if (layoutMainEmptyBinding != null) {
                        LinearLayout linearLayout = layoutMainEmptyBinding.rootLayout;
                        if (linearLayout != null) {
                            ViewUtils.show(linearLayout);
                        }
                    }
                    LayoutMainEmptyBinding layoutMainEmptyBinding2 = mainActivity.emptyBinding;
                    if (layoutMainEmptyBinding2 != null) {
                        ViewUtils.show(layoutMainEmptyBinding2.messageView);
                    }
                    ItemAdapter itemAdapter = mainActivity.mediaAdapter;
                    if (itemAdapter != null) {
                        boolean showPrivate$app_release = mainActivity.getHomeState().showPrivate$app_release();
                        boolean showClean$app_release = mainActivity.getHomeState().showClean$app_release();
                        long manualUpdateTime$app_release = mainActivity.getHomeState().getManualUpdateTime$app_release();
                        // The list is replaced by a single HeaderEntrance built from the home
                        // state's manual update time and its private and clean visibility flags.
                        itemAdapter.setItems(kotlin.collections.CollectionsKt.listOf(new HeaderEntrance(manualUpdateTime$app_release, showPrivate$app_release, showClean$app_release)));
                    }
                    // The refresh indicator is stopped and the divider hidden whether or not an
                    // adapter existed.
                    activityMainBinding.refreshLayout.finishRefresh();
                    ViewUtils.hide(activityMainBinding.dividerView);
                }
                return;
            default:
                int i2 = MainActivity.REQUEST_CODE;
                ((MainRefreshAction) obj).invoke();
                return;
        }
    }
}
