/*
 * Verifies a progress screen layout and keeps only its RelativeLayout root. The fifteen lookups,
 * their types and their order in bind match ActivityPrivateProgressBinding; only the layout
 * argument given to inflate differs. inflate passes the new root to bind, which casts each found
 * view to its expected type. bind stops at the first null and throws a NullPointerException that
 * names that resource.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class ActivityPrivateProgressDarkBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    /**
     * Takes just the root, so nothing in this binding refers to the checked children.
     */
    public ActivityPrivateProgressDarkBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrivateProgressDarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrivateProgressDarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Same inflate pattern: attach is false so bind receives the layout's own root, then
        // addView runs when asked.
        View root = inflater.inflate(NPFog.d(2124732452), parent, false);
        // A null parent with attachToParent true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrivateProgressDarkBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup so that, on failure, it still names the view that
        // was not found.
        int id;
        // Every child view must be present; the root alone is kept.
        id = 2131362248;
        if ((ImageView) AppUtils.findViewByIdRecursive(id, rootView) != null) {
            id = 2131362685;
            // The one nested RelativeLayout in the chain; like every other child here, it is only
            // tested for presence.
            if ((RelativeLayout) AppUtils.findViewByIdRecursive(id, rootView) != null) {
                id = 2131362771;
                if ((ImageView) AppUtils.findViewByIdRecursive(id, rootView) != null) {
                    id = 2131362819;
                    if ((ImageView) AppUtils.findViewByIdRecursive(id, rootView) != null) {
                        id = 2131363488;
                        if ((ProgressBar) AppUtils.findViewByIdRecursive(id, rootView) != null) {
                            id = 2131363763;
                            // A view of a type other than NestedScrollView under this id throws
                            // ClassCastException.
                            if ((NestedScrollView) AppUtils.findViewByIdRecursive(id, rootView) != null) {
                                id = 2131364098;
                                if ((TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView) != null) {
                                    id = 2131364126;
                                    if ((TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView) != null) {
                                        id = 2131364295;
                                        if ((TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView) != null) {
                                            id = 2131364296;
                                            if ((TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView) != null) {
                                                // The four consecutive TypeFaceTextView ids
                                                // 2131364295 to 2131364298 are checked one by one,
                                                // and any gap among them stops the chain.
                                                id = 2131364297;
                                                if ((TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView) != null) {
                                                    id = 2131364298;
                                                    if ((TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView) != null) {
                                                        id = 2131364327;
                                                        if ((TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView) != null) {
                                                            id = 2131364368;
                                                            if ((TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView) != null) {
                                                                id = 2131364384;
                                                                if ((TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView) != null) {
                                                                    // Reached only when all fifteen views exist; a root
                                                                    // that is not a RelativeLayout throws
                                                                    // ClassCastException here.
                                                                    return new ActivityPrivateProgressDarkBinding((RelativeLayout) rootView);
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
                        }
                    }
                }
            }
        }
        // For example, if the lookup of 2131364368 returns null, id still holds that value and its
        // resource name is put in the message. getResourceName throws Resources.NotFoundException
        // for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
