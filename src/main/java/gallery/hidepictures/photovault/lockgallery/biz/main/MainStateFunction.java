/*
 * One Function1 type whose kind picks among three callbacks. On a true Boolean it may resume a
 * pending update dialog, launches the view model's recovery work on the IO dispatcher and
 * refreshes the main activity. For a list index it reports whether the adapter item there is a
 * DefaultFilterHolder. For a pixel inset it moves the content fragment's sticky view and the
 * recycler's padding.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import launcher.CoroutineLauncher;
import app.list.ItemAdapter;
import app.upgrade.HomeUpdateChecker;
import app.update.UpdateCheckerHolder;
import app.util3.DensityUtil;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DefaultFilterHolder;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentContentBinding;
import gallery.hidepictures.photovault.lockgallery.mvi.BaseFragment;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class MainStateFunction implements Function1 {
    /**
     * Kind 0 takes a Boolean and 1 an index, both on a MainActivity target; any other value takes
     * an inset on a ContentFragment target.
     */
    public final int kind;
    public final Object target;

    public MainStateFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                int i = MainActivity.REQUEST_CODE;
                if (booleanValue) {
                    // Lazily creates the shared checker on first use; later calls reuse the stored
                    // instance.
                    if (UpdateCheckerHolder.instance == null) {
                        UpdateCheckerHolder.instance = new HomeUpdateChecker();
                    }
                    HomeUpdateChecker homeUpdateChecker = UpdateCheckerHolder.instance;
                    // clear bit 1; show the dialog once no flags remain
                    if (homeUpdateChecker != null && (homeUpdateChecker.upgradeType &= ~2) == 0) {
                        homeUpdateChecker.resumePendingDialog();
                    }
                    MainActivity mainActivity = (MainActivity) this.target;
                    MainViewModel mainViewModel = mainActivity.getViewModel();
                    CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(mainViewModel);
                    kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                    AbstractCoroutineContextElement ioDispatcher = kotlinx.coroutines.Dispatchers.getIO();
                    // The view model's error handler is added to the IO dispatcher context, so
                    // exceptions from the recovery closure reach that handler.
                    CoroutineLauncher.launch(viewModelScope, ioDispatcher.plus(mainViewModel.getErrorHandler()), null, new MainViewModelRecoveryClosure(mainViewModel), 2);
                    // Passes the activity's refreshFlag as the first argument, where the other
                    // callers of this overload in this package pass false.
                    MainActivity.refreshData(mainActivity, mainActivity.refreshFlag, false, 29);
                    // left out: the user-info step, MainActivitySetUserInfoClosure (README)
                }
                return Unit.INSTANCE;
            case 1:
                int intValue = ((Number) obj).intValue();
                Object item = null;
                ItemAdapter itemAdapter = ((MainActivity) this.target).mediaAdapter;
                if (itemAdapter != null) {
                    java.util.List items = itemAdapter.getItems();
                    if (items != null) {
                        // getOrNull yields null for a negative or too-large index, so an
                        // out-of-range position, an absent adapter or a null item list all return
                        // false.
                        item = kotlin.collections.CollectionsKt.getOrNull(items, intValue);
                    }
                }
                return item instanceof DefaultFilterHolder;
            default:
                int intValue2 = ((Number) obj).intValue();
                App app = App.instance;
                // Example: if 13dp converts to 39px and the inset is 100, the sticky view's bottom
                // margin becomes 139 and the recycler's bottom padding becomes 100.
                int offset = DensityUtil.dp2px(App.AppUtils.getAppContext(), 13.0f);
                BaseFragment contentFragment = (ContentFragment) this.target;
                ((FragmentContentBinding) contentFragment.requireViewBinding()).stickView.setBottomMargin(offset + intValue2);
                View view = ((FragmentContentBinding) contentFragment.requireViewBinding()).recyclerView;
                // Only the bottom padding changes; the other three sides are read back and kept.
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), intValue2);
                return Unit.INSTANCE;
        }
    }
}
