/*
 * Applies a bottom inset, in pixels, to a content fragment's list: the sticky view's bottom margin
 * becomes 13dp plus the inset, and the list's bottom padding becomes the inset itself. Both kinds
 * run the same steps.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import android.view.View;

import kotlin.Unit;
import functions.FilterPredicate;
import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentContentBinding;
import gallery.hidepictures.photovault.lockgallery.mvi.BaseFragment;
import utils.DensityUtils;

public final class BottomInsetsListener implements FilterPredicate {
    public final int kind;
    public final ContentFragment fragment;

    public BottomInsetsListener(ContentFragment contentFragment, int kind) {
        this.kind = kind;
        this.fragment = contentFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        BaseFragment baseFragment = this.fragment;
        int i = kind;
        // For example, where 13dp converts to 39px on a 3x density screen and the inset is 100px,
        // the margin is 139px and the padding is 100px; an inset of 0 leaves only the 13dp gap.
        int intValue = ((Integer) obj).intValue();
        switch (i) {
            case 0:
                App app = App.instance;
                int offset = DensityUtils.dpToPx(App.AppUtils.getAppContext(), 13.0f);
                ((FragmentContentBinding) baseFragment.requireViewBinding()).stickView.setBottomMargin(offset + intValue);
                View view = ((FragmentContentBinding) baseFragment.requireViewBinding()).recyclerView;
                // Only the bottom padding changes; left, top and right are read back so they keep
                // their current values.
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), intValue);
                break;
            default:
                App application = App.instance;
                int bottomOffset = DensityUtils.dpToPx(App.AppUtils.getAppContext(), 13.0f);
                ((FragmentContentBinding) baseFragment.requireViewBinding()).stickView.setBottomMargin(bottomOffset + intValue);
                View listView = ((FragmentContentBinding) baseFragment.requireViewBinding()).recyclerView;
                listView.setPadding(listView.getPaddingLeft(), listView.getPaddingTop(), listView.getPaddingRight(), intValue);
                break;
        }
        return Unit.INSTANCE;
    }
}
