/*
 * Binds a layout with a ConstraintLayout root and keeps two TypeFaceButtons. Both inflate
 * overloads inflate the layout id returned by NPFog.d and pass the root to bind. bind first needs
 * icon, icon1 and icon2 to exist, then finds the buttons under release_exclude_no and
 * release_exclude_yes. It throws a NullPointerException naming the first view it cannot find.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;

import np.NPFog;

public final class DialogPinAlmostThereDialogBinding implements ViewBinding {
    /**
     * Holds the view with id release_exclude_no; secondButton holds release_exclude_yes.
     */
    public final TypeFaceButton firstButton;
    public final ConstraintLayout rootView;
    public final TypeFaceButton secondButton;

    public DialogPinAlmostThereDialogBinding(ConstraintLayout rootView, TypeFaceButton firstButton, TypeFaceButton secondButton) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override // binding.LayoutBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogPinAlmostThereDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the parent must be non-null, because addView is called on it.
     * Otherwise the parent only supplies layout params.
     */
    public static DialogPinAlmostThereDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732595), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogPinAlmostThereDialogBinding bind(View rootView) {
        // id follows each lookup, so if icon is found but icon1 is not, the message names icon1.
        int id = R.id.icon;
        if (((AppCompatImageView) AppUtils.findViewByIdRecursive(R.id.icon, rootView)) != null) {
            id = R.id.icon1;
            // icon1 is cast to TextView and icon2 to MyTextView. A view of another type under
            // either id throws ClassCastException here instead of the missing-view error.
            if (((TextView) AppUtils.findViewByIdRecursive(R.id.icon1, rootView)) != null) {
                id = R.id.icon2;
                if (((MyTextView) AppUtils.findViewByIdRecursive(R.id.icon2, rootView)) != null) {
                    id = R.id.release_exclude_no;
                    TypeFaceButton firstButton = (TypeFaceButton) AppUtils.findViewByIdRecursive(R.id.release_exclude_no, rootView);
                    if (firstButton != null) {
                        id = R.id.release_exclude_yes;
                        TypeFaceButton secondButton = (TypeFaceButton) AppUtils.findViewByIdRecursive(R.id.release_exclude_yes, rootView);
                        if (secondButton != null) {
                            // The cast comes only after all five lookups. A root that is not a
                            // ConstraintLayout is therefore detected last, by ClassCastException.
                            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                            return new DialogPinAlmostThereDialogBinding(constraintLayout, firstButton, secondButton);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
