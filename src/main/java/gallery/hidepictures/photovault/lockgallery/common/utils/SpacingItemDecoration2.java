/*
 * RecyclerView decoration that gives every item the same insets: 2dp on the left and right and 4dp
 * below. Both values are converted to pixels once, in the constructor, using the application
 * context.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util3.DensityUtil;

import gallery.hidepictures.photovault.lockgallery.App;

public final class SpacingItemDecoration2 extends RecyclerView.ItemDecoration {
    public final int bottomSpacing;
    public final int sideSpacing;

    public SpacingItemDecoration2() {
        App app = App.instance;
        this.sideSpacing = DensityUtil.dp2px(App.AppContextProvider.getAppContext(), 2.0f);
        this.bottomSpacing = DensityUtil.dp2px(App.AppContextProvider.getAppContext(), 4.0f);
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int i = this.sideSpacing;
        rect.bottom = this.bottomSpacing;
        // There is no top inset. Rows are separated by the 4dp bottom inset alone, while
        // neighbours side by side are 2dp + 2dp = 4dp apart.
        rect.top = 0;
        rect.right = i;
        rect.left = i;
    }
}
