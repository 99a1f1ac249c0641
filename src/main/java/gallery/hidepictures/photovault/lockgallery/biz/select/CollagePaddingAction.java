/*
 * Lays out the collage list grid. It sets 3 dp start and end padding on the fragment's recycler
 * view, keeps the top and bottom padding, and returns a 2 dp SpacingItemDecoration for the caller
 * to apply.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select;

import utils.DensityUtils;
import of.Callback;

import android.view.View;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentCollageListBinding;
import gallery.hidepictures.photovault.lockgallery.media.utils.SpacingItemDecoration;

public final class CollagePaddingAction implements Callback {
    public final CollageListFragment fragment;

    public CollagePaddingAction(CollageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int padding = DensityUtils.dpToPx(App.getAppContext(), 3.0f);
        int spacing = DensityUtils.dpToPx(App.getAppContext(), 2.0f);
        View view = ((FragmentCollageListBinding) this.fragment.requireViewBinding()).recyclerView;
        // Relative padding puts the 3 dp on start and end, so it mirrors in right-to-left layouts.
        view.setPaddingRelative(padding, view.getPaddingTop(), padding, view.getPaddingBottom());
        return new SpacingItemDecoration(spacing);
    }
}
