/*
 * Binds a small screen made of a Toolbar, a back image and a content FrameLayout to typed fields,
 * using the same flow as the collage binding. inflate creates the tree and may add it to a parent.
 * bind then looks up three required children and casts the root to ConstraintLayout, and a missing
 * child ends in a NullPointerException naming its id.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

public final class ActivityCollageResultBinding implements ViewBinding {
    /**
     * Filled from the view with id frameContent.
     */
    public final FrameLayout container;

    /**
     * Filled from the view with id imageBack and cast to AppCompatImageView.
     */
    public final AppCompatImageView ivAction;

    public final ConstraintLayout rootLayout;

    public final Toolbar toolbar;

    public ActivityCollageResultBinding(ConstraintLayout rootLayout,
            FrameLayout container,
            AppCompatImageView ivAction,
            Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.ivAction = ivAction;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityCollageResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCollageResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false in the inflater call. addView runs only when attachToParent is
        // true, and then parent must be non-null.
        View root = inflater.inflate(NPFog.d(2124732478), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCollageResultBinding bind(@NonNull View rootView) {
        // Every view below is required; the first one missing is reported by its id.
        int id;
        // The ids are checked in the order frameContent, imageBack, toolbar, and the first missing
        // one is the one reported.
        missingId: {
            id = R.id.frameContent;
            FrameLayout container = (FrameLayout) AppUtils.findViewByIdRecursive(R.id.frameContent, rootView);
            if (container == null) {
                break missingId;
            }

            id = R.id.imageBack;
            AppCompatImageView ivAction = (AppCompatImageView) AppUtils.findViewByIdRecursive(R.id.imageBack, rootView);
            if (ivAction == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Cast to the appcompat Toolbar; a view of another class under R.id.toolbar throws
            // ClassCastException.
            Toolbar toolbar = (Toolbar) AppUtils.findViewByIdRecursive(R.id.toolbar, rootView);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout happens only after all three children were found.
            return new ActivityCollageResultBinding((ConstraintLayout) rootView, container,
                    ivAction, toolbar);
        }
        // getResourceName gives the full package:type/entry name of the id still held when the
        // block was left.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
