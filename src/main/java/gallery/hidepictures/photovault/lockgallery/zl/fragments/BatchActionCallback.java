/*
 * Handles a click on the batch action button. It records daily usage, then asks the fragment's
 * operation helper to prepare an unlock of the selected ids, and passes the outcome to
 * ResultDialogCallback.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import android.view.View;

import analytics.UsageTracker;

import functions.FilterPredicate;

import java.util.HashSet;

/**
 * 批量操作按钮点击：仅当有选中项且界面可用时继续处理，结果交给 [ResultDialogCallback]。
 */
public final class BatchActionCallback implements FilterPredicate {

    public final PrivateListFragment fragment;

    public BatchActionCallback(PrivateListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        View it = (View) obj;
        UsageTracker.trackDailyUsage();
        PrivateListFragment fragment = this.fragment;
        HashSet<Long> hashSet = fragment.getSelectedIds();
        // With nothing selected or the UI unavailable, the click only counts toward usage.
        if (!hashSet.isEmpty() && fragment.isUiAvailable()) {
            fragment.operationHelper.prepareUnlock(fragment.requireActivity(), hashSet, fragment.items, new ResultDialogCallback(fragment));
        }
        return null;
    }
}
