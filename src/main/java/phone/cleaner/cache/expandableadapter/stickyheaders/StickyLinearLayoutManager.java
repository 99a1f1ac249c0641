/*
 * A LinearLayoutManager that keeps a sticky group header in step with scrolling. A
 * StickyHeaderHelper and a StickyHeaderState are assigned when the manager is attached to a
 * RecyclerView. After each scroll that moves content, the helper receives the first visible
 * position, a header map, the state, and whether the first item is fully shown. The scroll, detach
 * and recycle paths all use stickyHelper, so attachment has to come first.
 */
package phone.cleaner.cache.expandableadapter.stickyheaders;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.expandable.ExpandableGroup;
import app.stickysupport.StickyHeaderHelper;
import app.stickysupport.StickyHeaderState;

import java.util.LinkedHashMap;

public class StickyLinearLayoutManager<Gp extends ExpandableGroup<?>> extends LinearLayoutManager {

    public StickyHeaderHelper stickyHelper;
    public StickyHeaderState stickyState;

    @Override
    public final void onAttachedToWindow(RecyclerView view) {
        this.stickyState = new StickyHeaderState();
        this.stickyHelper = new StickyHeaderHelper(view);
        throw null;
    }

    @Override
    public final void onDetachedFromWindow(RecyclerView recyclerView, RecyclerView.Recycler recycler) {
        StickyHeaderHelper helper = this.stickyHelper;
        // The helper's global layout listener is removed before the superclass detaches, so it
        // does not outlive the attachment.
        helper.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(helper.layoutListener);
        super.onDetachedFromWindow(recyclerView, recycler);
    }

    @Override
    public final void scrollToPosition(int i) {
        // Offset 0 lines the item up with the start of the list, instead of the default scroll
        // that may stop as soon as the item becomes visible.
        super.scrollToPositionWithOffset(i, 0);
    }

    @Override
    public final int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int res = super.scrollHorizontallyBy(dx, recycler, state);
        // The header is updated only when some distance was consumed. A result of 0 means nothing
        // moved, for example at the end of the content.
        if (Math.abs(res) > 0) {
            this.stickyHelper.updateHeader(this.findFirstVisibleItemPosition(), this.collectStickyHeaders(), this.stickyState, this.findFirstCompletelyVisibleItemPosition() == 0);
        }
        return res;
    }

    @Override
    public final int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int res = super.scrollVerticallyBy(dy, recycler, state);
        if (Math.abs(res) > 0) {
            // The final argument is true only when item 0 is fully visible, meaning the list sits
            // at its very top.
            this.stickyHelper.updateHeader(this.findFirstVisibleItemPosition(), this.collectStickyHeaders(), this.stickyState, this.findFirstCompletelyVisibleItemPosition() == 0);
        }
        return res;
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        throw null;
    }

    @Override
    public final void removeAndRecycleAllViews(RecyclerView.Recycler recycler) {
        super.removeAndRecycleAllViews(recycler);
        // The helper is reset after the superclass recycles every view, so it drops any header it
        // held for them.
        this.stickyHelper.reset();
    }

    /**
     * A LinkedHashMap keeps insertion order. With no children laid out, the map is returned empty.
     */
    public final LinkedHashMap collectStickyHeaders() {
        LinkedHashMap headersMap = new LinkedHashMap();
        if (this.getChildCount() > 0) {
            int position = this.getPosition(this.getChildAt(0));
            throw null;
        }
        return headersMap;
    }

    protected StickyLinearLayoutManager() {
        super(null);
    }
}
