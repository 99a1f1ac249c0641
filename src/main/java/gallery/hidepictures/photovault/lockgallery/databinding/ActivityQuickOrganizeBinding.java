/*
 * Binds an organizing screen layout rooted at a RelativeLayout. It keeps two image views, a
 * wrapped sub-layout, a content linear layout, a loading view, a toolbar and a view pager. inflate
 * builds the tree and hands the root to bind, which checks two fragment containers and a text view
 * for presence only and keeps the other views in the order they are found. A NullPointerException
 * naming the first missing resource is thrown if any lookup returns null.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager.widget.ViewPager;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;
import gallery.hidepictures.photovault.lockgallery.zl.views.LoadingView;

import np.NPFog;

public final class ActivityQuickOrganizeBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    /**
     * Filled from the view bind finds at 2131362884; secondImage comes from 2131362885.
     */
    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    /**
     * Binding of an included sub-layout, built in bind as soon as its root view is found.
     */
    @NonNull
    public final LayoutEmptyOrganizeBinding emptyLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Parameters follow the kept fields only; the views bind checks without keeping have no
     * parameter.
     */
    public ActivityQuickOrganizeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView firstImage,
                                         @NonNull ImageView secondImage,
                                         @NonNull LayoutEmptyOrganizeBinding emptyLayout,
                                         @NonNull LinearLayout contentLayout, @NonNull LoadingView loadingView,
                                         @NonNull Toolbar toolbar, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.emptyLayout = emptyLayout;
        this.contentLayout = contentLayout;
        this.loadingView = loadingView;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityQuickOrganizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQuickOrganizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the layout's own root; addView attaches it afterwards
        // when requested.
        View root = inflater.inflate(NPFog.d(2124732454), parent, false);
        // attachToParent true with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityQuickOrganizeBinding bind(@NonNull View rootView) {
        // id is updated before every lookup, including the presence-only ones, so the error can
        // name any of the ten checked views.
        int id;
        id = 2131362631;
        if ((FragmentContainerView) AppUtils.findViewByIdRecursive(id, rootView) != null) {
            id = 2131362632;
            // Two adjacent fragment container ids are both required, and neither is stored.
            if ((FragmentContainerView) AppUtils.findViewByIdRecursive(id, rootView) != null) {
                id = 2131362884;
                ImageView ivHide = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
                if (ivHide != null) {
                    id = 2131362885;
                    ImageView ivKeep = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
                    if (ivKeep != null) {
                        id = 2131363038;
                        View organizeEmptyLayout = AppUtils.findViewByIdRecursive(id, rootView);
                        if (organizeEmptyLayout != null) {
                            // Bound as soon as it is found, so anything the nested bind raises
                            // comes before the later lookups.
                            LayoutEmptyOrganizeBinding bindingOrganizeEmptyLayout = LayoutEmptyOrganizeBinding.bind(organizeEmptyLayout);
                            id = 2131363114;
                            LinearLayout organizeMainLayout = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
                            if (organizeMainLayout != null) {
                                id = 2131363210;
                                LoadingView organizePbLoadingView = (LoadingView) AppUtils.findViewByIdRecursive(id, rootView);
                                if (organizePbLoadingView != null) {
                                    id = 2131364137;
                                    Toolbar organizeToolBarLayout = (Toolbar) AppUtils.findViewByIdRecursive(id, rootView);
                                    if (organizeToolBarLayout != null) {
                                        id = 2131364278;
                                        // Presence-only TypeFaceTextView check: this view must
                                        // exist but is not stored.
                                        if ((TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView) != null) {
                                            id = 2131364542;
                                            ViewPager viewPagerOrganize = (ViewPager) AppUtils.findViewByIdRecursive(id, rootView);
                                            if (viewPagerOrganize != null) {
                                                // The root is cast to RelativeLayout after all ten
                                                // lookups; another root type throws
                                                // ClassCastException.
                                                return new ActivityQuickOrganizeBinding((RelativeLayout) rootView, ivHide, ivKeep, bindingOrganizeEmptyLayout, organizeMainLayout, organizePbLoadingView, organizeToolBarLayout, viewPagerOrganize);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If the view pager at 2131364542 is missing, id holds that value and the message names
        // its resource; earlier failures report their own ids the same way.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
