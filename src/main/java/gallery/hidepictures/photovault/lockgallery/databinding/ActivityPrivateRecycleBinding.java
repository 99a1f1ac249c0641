/*
 * Binds a recycle screen layout rooted at a ConstraintLayout: a wrapped bottom-actions sub-layout,
 * a linear layout, a swipe-refresh container, a toolbar and a text view. inflate builds the tree
 * and calls bind. bind first checks a fragment container without keeping it, then finds and keeps
 * the rest in order. Any missing view ends bind with a NullPointerException naming the resource id
 * it was looking for.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class ActivityPrivateRecycleBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Binding of an included sub-layout, created in bind from the view found at its include id.
     */
    @NonNull
    public final ZlMediaRecycleBottomActionsBinding bottomActionsBinding;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TypeFaceTextView titleView;

    /**
     * Parameter order follows the lookup order in bind, leaving out the fragment container.
     */
    public ActivityPrivateRecycleBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull ZlMediaRecycleBottomActionsBinding bottomActionsBinding,
                                          @NonNull LinearLayout linearLayout,
                                          @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar,
                                          @NonNull TypeFaceTextView titleView) {
        this.rootView = rootView;
        this.bottomActionsBinding = bottomActionsBinding;
        this.linearLayout = linearLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrivateRecycleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrivateRecycleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the returned view is the layout's root for bind; addView below
        // handles attaching.
        View root = inflater.inflate(NPFog.d(2124732453), parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrivateRecycleBinding bind(@NonNull View rootView) {
        int id;
        id = 2131362631;
        // Presence-only check: the fragment container must exist, but no field holds it.
        if ((FragmentContainerView) AppUtils.findViewByIdRecursive(id, rootView) != null) {
            id = 2131363148;
            View privateBottomActions = AppUtils.findViewByIdRecursive(id, rootView);
            if (privateBottomActions != null) {
                // Bound right after it is found, so anything the nested bind raises occurs before
                // the later lookups run.
                ZlMediaRecycleBottomActionsBinding bindingPrivateBottomActions = ZlMediaRecycleBottomActionsBinding.bind(privateBottomActions);
                id = 2131363180;
                LinearLayout privateLayoutBottomBtn = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
                if (privateLayoutBottomBtn != null) {
                    id = 2131363981;
                    // A view of a type other than SwipeRefreshLayout under this id throws
                    // ClassCastException.
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) AppUtils.findViewByIdRecursive(id, rootView);
                    if (swipeRefreshLayout != null) {
                        id = 2131364137;
                        Toolbar toolBarLayoutPrivate = (Toolbar) AppUtils.findViewByIdRecursive(id, rootView);
                        if (toolBarLayoutPrivate != null) {
                            id = 2131364408;
                            TypeFaceTextView tvCantSaveTypeFaceTextView = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
                            if (tvCantSaveTypeFaceTextView != null) {
                                // The root is cast to ConstraintLayout only now; another root type
                                // throws ClassCastException even when all children were found.
                                return new ActivityPrivateRecycleBinding((ConstraintLayout) rootView, bindingPrivateBottomActions, privateLayoutBottomBtn, swipeRefreshLayout, toolBarLayoutPrivate, tvCantSaveTypeFaceTextView);
                            }
                        }
                    }
                }
            }
        }
        // For example, a missing swipe-refresh view leaves id at 2131363981, and that resource's
        // name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
