/*
 * Reports vertical scrollbar offset and range for a grid in pixels. Row height is taken from the
 * first child after each completed layout, and row counts come from item position and span count.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.views.fastscroll;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class OffsetGridLayoutManager extends GridLayoutManager {
    // Height of one row including its decorations, measured after layout.
    public int rowHeight;

    protected OffsetGridLayoutManager() {
        super(null, 1);
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        int spanCount = getSpanCount();
        int findFirstVisibleItemPosition = findFirstVisibleItemPosition();
        // Integer division gives the row: with span 3, first visible item 7, height 100 and top
        // -30, the row is 2 and the offset is 2*100+30 = 230.
        int row = findFirstVisibleItemPosition / spanCount;
        View view = findViewByPosition(findFirstVisibleItemPosition);
        return (view.getHeight() * row) - view.getTop();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        // Rows are rounded up, so 10 items at span 3 give 4 rows; rowHeight stays 0 until a layout
        // has completed.
        int ceil = (int) Math.ceil(((double) getItemCount()) / getSpanCount());
        if (ceil == 0) {
            return 0;
        }
        return ceil * this.rowHeight;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        View childAt;
        super.onLayoutCompleted(state);
        if (getItemCount() != 0 && (childAt = getChildAt(0)) != null) {
            this.rowHeight = getBottomDecorationHeight(childAt) + childAt.getHeight() + getTopDecorationHeight(childAt);
        }
    }
}
