/*
 * Gives typed access to a guide layout in a FrameLayout root: a video TextureView, a pager, a dot
 * indicator, a card and two ConstraintLayouts. inflate builds the tree and bind resolves six
 * children by ID, failing with the resource name of the first one absent. The constructor stores
 * the card under both cardView and videoContainer, and the first ConstraintLayout under both
 * constraintLayout and bottomLayout. Each pair therefore refers to one view, and a change made
 * through either name affects the same object.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bramerel.edit.view.DotIndicator;
import com.bramerel.edit.view.MyCutOutViewPage;
import com.bramerel.edit.view.RadiusCardView;

import np.NPFog;

public final class CollageGuideBinding implements ViewBinding {
    public final RadiusCardView cardView;
    public final ConstraintLayout constraintLayout;
    public final MyCutOutViewPage viewPager;
    public final DotIndicator indicator;
    public final FrameLayout rootView;
    public final TextureView videoView;
    /** The guide's top container (the area the video card is sized from). */
    public final ConstraintLayout clTop;
    /** The rounded card holding the video; sized to clTop's width at a 312:300 ratio. */
    public final RadiusCardView videoContainer;
    /** The lower part (pager and indicator); as wide as clTop. */
    public final ConstraintLayout bottomLayout;

    public static CollageGuideBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static CollageGuideBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // With attachToRoot false, viewGroup only supplies layout parameters. The view is added
        // when z is true, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(NPFog.d(2124732539), viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * The parameter order differs from the lookup order in bind. The card and the first layout
     * each fill two fields, and the top layout arrives as the last argument.
     */
    public CollageGuideBinding(FrameLayout frameLayout, ConstraintLayout constraintLayout, DotIndicator dotIndicator, RadiusCardView radiusCardView, TextureView videoView, MyCutOutViewPage myCutOutViewPage, ConstraintLayout topLayout) {
        this.rootView = frameLayout;
        this.constraintLayout = constraintLayout;
        this.indicator = dotIndicator;
        this.cardView = radiusCardView;
        this.videoView = videoView;
        this.viewPager = myCutOutViewPage;
        this.clTop = topLayout;
        this.videoContainer = radiusCardView;
        this.bottomLayout = constraintLayout;
    }

    public static CollageGuideBinding bind(View view) {
        DotIndicator dotIndicator = null;
        RadiusCardView radiusCardView = null;
        ConstraintLayout topLayout = null;
        TextureView videoView = null;
        MyCutOutViewPage myCutOutViewPage = null;
        // The six lookups short-circuit in this order: first layout, indicator, card, top layout,
        // video, pager. Every variable after the first failed lookup stays null.
        ConstraintLayout constraintLayout = (ConstraintLayout) AppUtils.findViewByIdRecursive(2131362205, view);
        // The top ConstraintLayout (2131363084) is kept as clTop; the first ConstraintLayout found
        // is the lower part (constraintLayout, also bottomLayout).
        if (constraintLayout == null || (dotIndicator = (DotIndicator) AppUtils.findViewByIdRecursive(2131362445, view)) == null || (radiusCardView = (RadiusCardView) AppUtils.findViewByIdRecursive(2131362823, view)) == null || (topLayout = (ConstraintLayout) AppUtils.findViewByIdRecursive(2131363084, view)) == null || (videoView = (TextureView) AppUtils.findViewByIdRecursive(2131364504, view)) == null || (myCutOutViewPage = (MyCutOutViewPage) AppUtils.findViewByIdRecursive(2131364533, view)) == null) {
            // The ternary chain tests the variables in the lookup order, so it reports the first
            // missing view. For example, if the first layout and indicator are found but the card
            // is not, it names the card's ID even though the later variables are also null. If the
            // first five are present, the pager's ID is reported.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(constraintLayout == null ? 2131362205 : dotIndicator == null ? 2131362445 : radiusCardView == null ? 2131362823 : topLayout == null ? 2131363084 : videoView == null ? 2131364504 : 2131364533)));
        }
        // Casting the root to FrameLayout throws ClassCastException if the inflated root is
        // another type.
        return new CollageGuideBinding((FrameLayout) view, constraintLayout, dotIndicator, radiusCardView, videoView, myCutOutViewPage, topLayout);
    }
}
