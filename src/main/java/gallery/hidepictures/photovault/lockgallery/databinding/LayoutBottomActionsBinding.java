/*
 * Binds a layout that is inflated straight into a caller-supplied parent, keeping the root and a
 * single separator View as fields. inflate uses the two-argument LayoutInflater.inflate, which
 * attaches the content to the parent, and then binds against the parent itself rather than a new
 * root. bind verifies twelve children in a fixed order (the separator, an ImageView, four
 * LinearLayouts, a ConstraintLayout and five TypeFaceTextViews) and throws naming the first one
 * missing.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

public final class LayoutBottomActionsBinding implements ViewBinding {
    /**
     * Typed as a plain View and never cast, so bind accepts any view as root; when built through
     * inflate it is the parent passed in.
     */
    public final View rootView;
    public final View separator;

    public LayoutBottomActionsBinding(View rootView, View separator) {
        this.rootView = rootView;
        this.separator = separator;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Has no overload without a parent and no attach flag: the content is always added to the
     * parent.
     */
    public static LayoutBottomActionsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Required because bind runs on the parent itself; a null parent throws before any
        // inflation happens.
        if (parent != null) {
            // The two-argument inflate attaches the inflated views to parent and returns parent,
            // so the lookups in bind search the parent's hierarchy.
            inflater.inflate(2131558769, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    public static LayoutBottomActionsBinding bind(View rootView) {
        // id is set before each lookup so the thrown message names the first child that came back
        // null.
        int id = 2131362472;
        View separator = AppUtils.findChildViewById(id, rootView);
        if (separator != null) {
            id = 2131362903;
            // From here on every lookup is a presence check only; of the twelve children, only the
            // separator is kept as a field.
            if (((ImageView) AppUtils.findChildViewById(id, rootView)) != null) {
                id = 2131363160;
                if (((LinearLayout) AppUtils.findChildViewById(id, rootView)) != null) {
                    id = 2131363163;
                    if (((ConstraintLayout) AppUtils.findChildViewById(id, rootView)) != null) {
                        id = 2131363169;
                        if (((LinearLayout) AppUtils.findChildViewById(id, rootView)) != null) {
                            id = 2131363184;
                            if (((LinearLayout) AppUtils.findChildViewById(id, rootView)) != null) {
                                id = 2131363199;
                                if (((LinearLayout) AppUtils.findChildViewById(id, rootView)) != null) {
                                    id = 2131364330;
                                    if (((TypeFaceTextView) AppUtils.findChildViewById(id, rootView)) != null) {
                                        id = 2131364338;
                                        if (((TypeFaceTextView) AppUtils.findChildViewById(id, rootView)) != null) {
                                            id = 2131364371;
                                            if (((TypeFaceTextView) AppUtils.findChildViewById(id, rootView)) != null) {
                                                id = 2131364416;
                                                if (((TypeFaceTextView) AppUtils.findChildViewById(id, rootView)) != null) {
                                                    id = 2131364438;
                                                    if (((TypeFaceTextView) AppUtils.findChildViewById(id, rootView)) != null) {
                                                        // No cast of the root is needed, since the field is
                                                        // a plain View.
                                                        return new LayoutBottomActionsBinding(rootView, separator);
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
        // Reached on the first null lookup; e.g. a missing ConstraintLayout leaves id at
        // 2131363163.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
