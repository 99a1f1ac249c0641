/*
 * Function that receives a bottom size in pixels and applies it to the content fragment's layout.
 * The sticky view's bottom margin and the list's bottom padding take that size only when
 * hasPadding is set.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment;

import androidx.recyclerview.widget.RecyclerView;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentContentBinding;

import app.util3.DensityUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PaddingCallback implements Function1 {
    public final boolean hasPadding;
    public final ContentFragment fragment;

    public PaddingCallback(boolean hasPadding, ContentFragment contentFragment) {
        this.hasPadding = hasPadding;
        this.fragment = contentFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int intValue = ((Integer)obj).intValue();
        // The base margin is 13 dp converted to pixels. For example, at density 3 it is 39 px, so
        // with hasPadding and an argument of 120, the sticky view gets a 159 px margin and the
        // list 120 px of bottom padding.
        int dpToPx = DensityUtil.dp2px(App.Companion.getAppContext(), 13.0f);
        boolean padBottom = this.hasPadding;
        ContentFragment contentFragment = this.fragment;
        if (padBottom) {
            ((FragmentContentBinding)contentFragment.requireViewBinding()).stickView.setBottomMargin(dpToPx + intValue);
            RecyclerView recyclerView = ((FragmentContentBinding)contentFragment.requireViewBinding()).recyclerView;
            // Left, top and right padding are read back, so only the bottom changes.
            recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), intValue);
        } else {
            ((FragmentContentBinding)contentFragment.requireViewBinding()).stickView.setBottomMargin(dpToPx);
            RecyclerView recyclerView2 = ((FragmentContentBinding)contentFragment.requireViewBinding()).recyclerView;
            // Without hasPadding the argument is ignored: the margin stays at the base and the
            // bottom padding is reset to 0.
            recyclerView2.setPadding(recyclerView2.getPaddingLeft(), recyclerView2.getPaddingTop(), recyclerView2.getPaddingRight(), 0);
        }
        return Unit.INSTANCE;
    }
}
