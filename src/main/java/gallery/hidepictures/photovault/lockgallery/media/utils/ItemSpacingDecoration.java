/*
 * Gives every RecyclerView item a fixed offset of 2 dp on the left and right, 4 dp below and
 * nothing above. The dp values are converted to pixels once, at construction, using the
 * application context.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import utils.DensityUtils;

import gallery.hidepictures.photovault.lockgallery.App;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration{
    public final int sideSpacing;
    public final int bottomSpacing;

    public ItemSpacingDecoration() {
        App app = App.instance;
        this.sideSpacing = DensityUtils.dpToPx(App.AppUtils.getAppContext(), 2.0F);
        this.bottomSpacing = DensityUtils.dpToPx(App.AppUtils.getAppContext(), 4.0F);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The offsets do not depend on position, so neighbouring items end up 4 dp apart
        // horizontally (2 + 2) and 4 dp apart vertically.
        outRect.bottom = bottomSpacing;
        outRect.top = 0;
        outRect.right = sideSpacing;
        outRect.left = sideSpacing;
    }
}
