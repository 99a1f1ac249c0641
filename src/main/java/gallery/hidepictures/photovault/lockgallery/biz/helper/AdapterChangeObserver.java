/*
 * Forwards RecyclerView adapter notifications to UnlockedGuideHelper.onAdapterChanged. Whole-data
 * changes, range changes and insertions all trigger the same call, and the two range variants also
 * log the item count and start position. Removals and moves are not overridden, so the base
 * class's empty handlers apply to them.
 */
package gallery.hidepictures.photovault.lockgallery.biz.helper;

import androidx.recyclerview.widget.RecyclerView;

import app.stats.AppSession;

import logging.DebugLog;

public final class AdapterChangeObserver extends RecyclerView.AdapterDataObserver {
    public final UnlockedGuideHelper helper;

    public AdapterChangeObserver(UnlockedGuideHelper unlockedGuideHelper) {
        this.helper = unlockedGuideHelper;
    }

    @Override
    public final void onChanged() {

        AppSession.getContext();
        UnlockedGuideHelper.onAdapterChanged(this.helper);
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount) {

        // The Chinese log text reads "changed N items, starting position P".
        DebugLog.log("AdapterDataObserver: onItemRangeChanged 修改了 " + itemCount + " 项，起始位置 " + positionStart);
        UnlockedGuideHelper.onAdapterChanged(this.helper);
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {

        // The Chinese log text reads "inserted N items, starting position P".
        DebugLog.log("AdapterDataObserver: onItemRangeInserted 插入了 " + itemCount + " 项，起始位置 " + positionStart);
        UnlockedGuideHelper.onAdapterChanged(this.helper);
    }
}
