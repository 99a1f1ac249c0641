/*
 * Forwards RecyclerView adapter change notices to UnlockedGuideHelper.onAdapterDataChanged for the
 * helper given at construction. Full changes, range changes and range insertions each trigger it,
 * and the two range cases also write a debug log with the item count and start position. Removals
 * and moves fall to the empty defaults of AdapterDataObserver.
 */
package gallery.hidepictures.photovault.lockgallery.biz.helper;

import androidx.recyclerview.widget.RecyclerView;

import logging.DebugLog;
import app.holder.AppHolder;

public final class AdapterDataChangeObserver extends RecyclerView.AdapterDataObserver {
    public final UnlockedGuideHelper helper;

    public AdapterDataChangeObserver(UnlockedGuideHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onChanged() {
        AppHolder.getApp();
        UnlockedGuideHelper.onAdapterDataChanged(helper);
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        DebugLog.logError("AdapterDataObserver: onItemRangeChanged 修改了 " + itemCount + " 项，起始位置 " + positionStart);
        UnlockedGuideHelper.onAdapterDataChanged(helper);
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        DebugLog.logError("AdapterDataObserver: onItemRangeInserted 插入了 " + itemCount + " 项，起始位置 " + positionStart);
        UnlockedGuideHelper.onAdapterDataChanged(helper);
    }
}
