/*
 * Binds a blur-effect panel whose ConstraintLayout root holds a pager, a tab layout, a content
 * frame, two plain views and a nested bottom panel. The inflate overloads inflate the layout and
 * pass its root to bind. bind looks up six children in order and wraps the bottom panel's view
 * with EditorPanelBottomBinding.bind. It fails with a NullPointerException naming the first child
 * it cannot find.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import me.selnotec.imaging.widget.IMGTabLayout;

import np.NPFog;

public final class EditorBlurEffectPanelBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ViewPager2 pager;
    public final View sliderView;
    public final EditorPanelBottomBinding bottomPanel;
    public final View overlayView;
    public final IMGTabLayout tabLayout;
    public final FrameLayout contentFrame;

    public EditorBlurEffectPanelBinding(ConstraintLayout rootView, ViewPager2 pager, View sliderView, EditorPanelBottomBinding bottomPanel, View overlayView, IMGTabLayout tabLayout, FrameLayout contentFrame) {
        this.rootView = rootView;
        this.pager = pager;
        this.sliderView = sliderView;
        this.bottomPanel = bottomPanel;
        this.overlayView = overlayView;
        this.tabLayout = tabLayout;
        this.contentFrame = contentFrame;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the returned root is detached and has no parent-derived layout
     * params.
     */
    public static EditorBlurEffectPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation uses the parent only for layout params, and the root is added explicitly
     * afterwards. Passing attachToParent true with a null parent therefore fails at addView.
     */
    public static EditorBlurEffectPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732670), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id follows the lookup in progress, so the exception names the first missing child. For
     * example, if the pager is found but the slider is not, the message names 2131362243.
     */
    public static EditorBlurEffectPanelBinding bind(View rootView) {
        int id = 2131362017;
        ViewPager2 pager = (ViewPager2) AppUtils.findChildViewById(2131362017, rootView);
        if (pager != null) {
            id = 2131362243;
            View sliderView = AppUtils.findChildViewById(2131362243, rootView);
            if (sliderView != null) {
                id = 2131362493;
                View bottomView = AppUtils.findChildViewById(2131362493, rootView);
                if (bottomView != null) {
                    // The nested binding is built as soon as its view is found, ahead of the four
                    // remaining lookups. Anything it throws therefore propagates before a missing
                    // overlay, tab layout or frame is reported. The same id, 2131362493, serves as
                    // the bottom panel in the curve and drawing panel bindings.
                    EditorPanelBottomBinding bottomPanel = EditorPanelBottomBinding.bind(bottomView);
                    id = 2131363877;
                    // Looked up as a plain View with no cast, so any view type with this id is
                    // accepted.
                    View overlayView = AppUtils.findChildViewById(2131363877, rootView);
                    if (overlayView != null) {
                        id = 2131364045;
                        IMGTabLayout tabLayout = (IMGTabLayout) AppUtils.findChildViewById(2131364045, rootView);
                        if (tabLayout != null) {
                            id = 2131364046;
                            FrameLayout contentFrame = (FrameLayout) AppUtils.findChildViewById(2131364046, rootView);
                            if (contentFrame != null) {
                                // rootView is cast only here, after every child has been found. A
                                // root that is not a ConstraintLayout but has all the children
                                // fails at this point with ClassCastException.
                                return new EditorBlurEffectPanelBinding((ConstraintLayout) rootView, pager, sliderView, bottomPanel, overlayView, tabLayout, contentFrame);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
