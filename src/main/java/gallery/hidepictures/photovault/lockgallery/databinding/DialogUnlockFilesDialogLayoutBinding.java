/*
 * Binds an unlock-files dialog whose ConstraintLayout root holds two buttons, a divider, an image
 * view, a MyTextView, a LinearLayout, two ConstraintLayouts, two MyCompatRadioButtons and four
 * TypeFaceTextViews. The binding pairs these as first and second. bind looks up fourteen child ids
 * in a fixed order, keeps ten of them and throws on the first one missing. inflate builds the tree
 * and calls bind, and the constructor sets every field exactly once.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyCompatRadioButton;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogUnlockFilesDialogLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TypeFaceButton firstButton;

    public final AppCompatImageView imageView;

    public final MyCompatRadioButton firstRadioButton;

    public final ConstraintLayout firstLayout;

    public final TypeFaceTextView firstTextView;

    public final View divider;

    public final TypeFaceButton secondButton;

    public final MyCompatRadioButton secondRadioButton;

    public final ConstraintLayout secondLayout;

    public final TypeFaceTextView secondTextView;

    /**
     * The parameter order differs from the field order, and bind fills it by position. The four
     * pairs of same-typed parameters (buttons, layouts, radio buttons, text views) would still
     * compile if swapped, silently exchanging first and second.
     */
    public DialogUnlockFilesDialogLayoutBinding(ConstraintLayout rootView,
            TypeFaceButton firstButton, TypeFaceButton secondButton, View divider,
            AppCompatImageView imageView, ConstraintLayout firstLayout, ConstraintLayout secondLayout,
            MyCompatRadioButton firstRadioButton, MyCompatRadioButton secondRadioButton,
            TypeFaceTextView firstTextView, TypeFaceTextView secondTextView) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.divider = divider;
        this.imageView = imageView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.firstRadioButton = firstRadioButton;
        this.secondRadioButton = secondRadioButton;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Four lookups stay out of the binding: the MyTextView, the LinearLayout and two of the
     * TypeFaceTextViews must exist but are not stored.
     */
    public static DialogUnlockFilesDialogLayoutBinding bind(View rootView) {
        // Every required child view must exist; the id of the first missing one is reported.
        int id;
        // Only a break reaches the code after this block, since the success path returns. id then
        // holds the id whose lookup came back null.
        missingId: {
            id = 2131362092;
            TypeFaceButton button = (TypeFaceButton) AppUtils.findChildViewById(id, rootView);
            if (button == null) {
                break missingId;
            }

            id = 2131362147;
            TypeFaceButton button2 = (TypeFaceButton) AppUtils.findChildViewById(id, rootView);
            if (button2 == null) {
                break missingId;
            }

            // The root cast runs after both buttons are found and before the other lookups. A root
            // that is not a ConstraintLayout therefore throws ClassCastException even if later
            // children are missing.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = 2131362385;
            MyTextView textView = (MyTextView) AppUtils.findChildViewById(id, rootView);
            if (textView == null) {
                break missingId;
            }

            id = 2131362441;
            // The divider is taken as a plain View, so no cast is applied and a view of any type
            // with this id passes the check.
            View divider = AppUtils.findChildViewById(id, rootView);
            if (divider == null) {
                break missingId;
            }

            id = 2131363022;
            AppCompatImageView imageView = (AppCompatImageView) AppUtils.findChildViewById(id, rootView);
            if (imageView == null) {
                break missingId;
            }

            id = 2131363048;
            LinearLayout linearLayout = (LinearLayout) AppUtils.findChildViewById(id, rootView);
            if (linearLayout == null) {
                break missingId;
            }

            id = 2131363466;
            ConstraintLayout firstLayout = (ConstraintLayout) AppUtils.findChildViewById(id, rootView);
            if (firstLayout == null) {
                break missingId;
            }

            id = 2131363467;
            ConstraintLayout secondLayout = (ConstraintLayout) AppUtils.findChildViewById(id, rootView);
            if (secondLayout == null) {
                break missingId;
            }

            id = 2131363573;
            MyCompatRadioButton firstRadioButton = (MyCompatRadioButton) AppUtils.findChildViewById(id, rootView);
            if (firstRadioButton == null) {
                break missingId;
            }

            id = 2131363574;
            MyCompatRadioButton secondRadioButton = (MyCompatRadioButton) AppUtils.findChildViewById(id, rootView);
            if (secondRadioButton == null) {
                break missingId;
            }

            // Of the four text views, the ones at the second and fourth ids become firstTextView
            // and secondTextView; the other two are presence checks only. If only the
            // secondTextView lookup fails, id holds 2131364440 at the break and that resource's
            // name appears in the message.
            id = 2131364391;
            TypeFaceTextView textView2 = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (textView2 == null) {
                break missingId;
            }

            id = 2131364392;
            TypeFaceTextView firstTextView = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (firstTextView == null) {
                break missingId;
            }

            id = 2131364439;
            TypeFaceTextView textView3 = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (textView3 == null) {
                break missingId;
            }

            id = 2131364440;
            TypeFaceTextView secondTextView = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (secondTextView == null) {
                break missingId;
            }

            // button, the first id looked up, becomes firstButton, and button2 becomes
            // secondButton, matching the constructor's parameter positions.
            return new DialogUnlockFilesDialogLayoutBinding(constraintLayout, button,
                    button2, divider, imageView, firstLayout, secondLayout, firstRadioButton,
                    secondRadioButton, firstTextView, secondTextView);
        }
        // getResourceName converts the failing id to its resource name. It throws
        // Resources.NotFoundException if the id is not defined.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DialogUnlockFilesDialogLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogUnlockFilesDialogLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root. Attaching is done below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(NPFog.d(2124732623), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
