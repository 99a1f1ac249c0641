/*
 * Binds a RelativeLayout-rooted screen with a top bar, a loading view, a bottom bar, a select-all
 * row with a check box, two text views and a fragment container. bind looks up eight child ids in
 * order and keeps id current, so the final NullPointerException names the first one missing. It
 * then takes cleanButton from the parent of cleanText instead of from an id. inflate creates the
 * layout, attaches it when asked, and returns through bind.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;
import gallery.hidepictures.photovault.lockgallery.zl.views.LoadingView;

import np.NPFog;

/**
 * Binding for a RelativeLayout-rooted layout with eight stored child views, the last the
 * FragmentContainerView between the bars.
 */
public final class ActivityCleanSelectBinding implements ViewBinding {
    public final RelativeLayout rootLayout;
    /**
     * Filled from id 2131362642, the first lookup that bind makes.
     */
    public final ConstraintLayout topBar;
    public final LoadingView loadingView;
    public final ConstraintLayout bottomBar;
    public final LinearLayout selectAllLayout;
    public final CheckBox checkBox;
    public final TypeFaceTextView sizeText;
    public final TypeFaceTextView cleanText;
    /** The fragment container between the bars; its measured height is handed to the list. */
    public final FragmentContainerView contentLayout;
    /** The clean button: the row that holds cleanText and takes its click. */
    public final ConstraintLayout cleanButton;

    /**
     * bind fetches the fragment container second but passes it ninth here, after cleanText. The
     * constructor's order, not the lookup order, decides which argument lands in which field.
     */
    public ActivityCleanSelectBinding(RelativeLayout rootView, ConstraintLayout constraintLayout, LoadingView loadingView, ConstraintLayout bottomBar, LinearLayout selectAllLayout, CheckBox checkBox, TypeFaceTextView sizeText, TypeFaceTextView cleanText, FragmentContainerView contentLayout, ConstraintLayout cleanButton) {
        this.rootLayout = rootView;
        this.topBar = constraintLayout;
        this.loadingView = loadingView;
        this.bottomBar = bottomBar;
        this.selectAllLayout = selectAllLayout;
        this.checkBox = checkBox;
        this.sizeText = sizeText;
        this.cleanText = cleanText;
        this.contentLayout = contentLayout;
        this.cleanButton = cleanButton;
    }

    public static ActivityCleanSelectBinding bind(View rootView) {
        // If the very first lookup fails, the message names 2131362642. If everything up to
        // sizeText is found but cleanText is not, id is 2131364436 when the throw runs.
        int id = 2131362642;
        ConstraintLayout constraintLayout = (ConstraintLayout) AppUtils.findViewByIdRecursive(2131362642, rootView);
        if (constraintLayout != null) {
            id = 2131362631;
            // The fragment container is kept as contentLayout.
            FragmentContainerView contentLayout = (FragmentContainerView) AppUtils.findViewByIdRecursive(2131362631, rootView);
            if (contentLayout != null) {
                id = 2131363214;
                LoadingView loadingView = (LoadingView) AppUtils.findViewByIdRecursive(2131363214, rootView);
                if (loadingView != null) {
                    id = 2131363689;
                    ConstraintLayout bottomBar = (ConstraintLayout) AppUtils.findViewByIdRecursive(2131363689, rootView);
                    if (bottomBar != null) {
                        id = 2131363837;
                        LinearLayout selectAllLayout = (LinearLayout) AppUtils.findViewByIdRecursive(2131363837, rootView);
                        if (selectAllLayout != null) {
                            id = 2131364042;
                            CheckBox checkBox = (CheckBox) AppUtils.findViewByIdRecursive(2131364042, rootView);
                            if (checkBox != null) {
                                id = 2131364330;
                                TypeFaceTextView sizeText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364330, rootView);
                                if (sizeText != null) {
                                    id = 2131364436;
                                    TypeFaceTextView cleanText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364436, rootView);
                                    if (cleanText != null) {
                                        // cleanButton has no id lookup: it is the parent of
                                        // cleanText cast to ConstraintLayout. Placing cleanText
                                        // inside a parent of another type therefore fails here
                                        // with a ClassCastException instead of the missing-view
                                        // message. The root is cast to RelativeLayout at the same
                                        // point, after all eight lookups.
                                        return new ActivityCleanSelectBinding((RelativeLayout) rootView, constraintLayout, loadingView, bottomBar, selectAllLayout, checkBox, sizeText, cleanText, contentLayout, (ConstraintLayout) cleanText.getParent());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ActivityCleanSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated detached so that bind sees the layout root. When z is true the root is then added
     * to viewGroup, which must be non-null.
     */
    public static ActivityCleanSelectBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean z) {
        View inflate = inflater.inflate(NPFog.d(2124732476), viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the RelativeLayout that was passed to bind.
     */
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
