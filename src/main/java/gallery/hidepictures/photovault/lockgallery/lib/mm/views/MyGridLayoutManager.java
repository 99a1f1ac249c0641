/*
 * A grid layout manager that turns off predictive item animations and keeps layout from throwing.
 * RecyclerView lays out children through onLayoutChildren, where index errors are printed and any
 * other exception is dropped, leaving that layout pass unfinished.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class MyGridLayoutManager extends GridLayoutManager {
    /**
     * Returning false makes RecyclerView use simple item animations without the extra pre-layout
     * pass.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MyGridLayoutManager(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    // Layout errors from inconsistent adapter data are swallowed instead of crashing.
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception ignored) {
        }
    }
}
