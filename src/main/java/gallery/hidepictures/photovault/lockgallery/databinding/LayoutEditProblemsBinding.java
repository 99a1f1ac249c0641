/*
 * Binds a ConstraintLayout-rooted layout that holds three numbered icon/item pairs and exposes all
 * six children as fields. inflate creates the tree from a layout resource and delegates to bind.
 * bind resolves the three ImageViews and then the three RelativeLayouts in a fixed order, stopping
 * at the first one that is absent. Every field is therefore non-null when the object comes from
 * bind. The instance only holds the references and never searches the view tree again.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import np.NPFog;

public final class LayoutEditProblemsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * problemIconN and problemItemN share a numeric suffix, but the binding does not link them; it
     * just stores what bind found.
     */
    public final ImageView problemIcon1;

    public final ImageView problemIcon2;

    public final ImageView problemIcon3;

    public final RelativeLayout problemItem1;

    public final RelativeLayout problemItem2;

    public final RelativeLayout problemItem3;

    public LayoutEditProblemsBinding(@NonNull ConstraintLayout rootView,
                                     ImageView problemIcon1,
                                     ImageView problemIcon2,
                                     ImageView problemIcon3,
                                     RelativeLayout problemItem1,
                                     RelativeLayout problemItem2,
                                     RelativeLayout problemItem3) {
        this.rootView = rootView;
        this.problemIcon1 = problemIcon1;
        this.problemIcon2 = problemIcon2;
        this.problemIcon3 = problemIcon3;
        this.problemItem1 = problemItem1;
        this.problemItem2 = problemItem2;
        this.problemItem3 = problemItem3;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEditProblemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEditProblemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can produce matching layout params. Attaching,
        // if requested, follows as a separate addView call before bind.
        View root = inflater.inflate(NPFog.d(2124732824), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEditProblemsBinding bind(@NonNull View rootView) {

        int id;
        // Lookups run in declaration order, and the first null skips the rest. If problemIcon2 is
        // absent, problemIcon3 and the three items are never searched, and the error names the
        // problemIcon2 id.
        missingId: {
            id = 2131362932;
            // A view under this id that is not an ImageView fails here with ClassCastException,
            // before the null check is reached.
            ImageView problemIcon1 = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
            if (problemIcon1 == null) {break missingId;}

            id = 2131362937;
            ImageView problemIcon2 = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
            if (problemIcon2 == null) {break missingId;}

            id = 2131362943;
            ImageView problemIcon3 = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
            if (problemIcon3 == null) {break missingId;}

            id = 2131363681;
            RelativeLayout problemItem1 = (RelativeLayout) AppUtils.findViewByIdRecursive(id, rootView);
            if (problemItem1 == null) {break missingId;}

            id = 2131363682;
            RelativeLayout problemItem2 = (RelativeLayout) AppUtils.findViewByIdRecursive(id, rootView);
            if (problemItem2 == null) {break missingId;}

            id = 2131363683;
            RelativeLayout problemItem3 = (RelativeLayout) AppUtils.findViewByIdRecursive(id, rootView);
            if (problemItem3 == null) {break missingId;}

            // The root is cast without a check. A layout whose top element is not a
            // ConstraintLayout fails here with ClassCastException even when all six children were
            // found.
            return new LayoutEditProblemsBinding((ConstraintLayout) rootView, problemIcon1, problemIcon2,
                    problemIcon3, problemItem1, problemItem2, problemItem3);
        }
        // The message carries the resource name of the id that was last assigned, which is the
        // first child found missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

    }
}
