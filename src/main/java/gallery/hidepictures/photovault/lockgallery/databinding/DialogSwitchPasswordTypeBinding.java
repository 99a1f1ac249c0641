/*
 * Holds direct references to the views of a dialog layout whose root is a ConstraintLayout
 * containing a button, a frame layout, a radio group and three radio buttons. inflate builds the
 * view tree and passes its root to bind. bind finds each child by id in a fixed order and
 * constructs the binding only if every one is present; otherwise it throws. The fields are set
 * once in the constructor, so callers can read them as soon as inflate or bind returns.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;

import np.NPFog;

public final class DialogSwitchPasswordTypeBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TypeFaceButton button;

    public final FrameLayout frameLayout;

    public final RadioButton firstRadioButton;

    public final RadioGroup radioGroup;

    public final RadioButton secondRadioButton;

    public final RadioButton thirdRadioButton;

    /**
     * bind passes these arguments by position. The three RadioButton parameters share a type, so
     * swapping any two still compiles but silently mixes up first, second and third.
     */
    public DialogSwitchPasswordTypeBinding(ConstraintLayout rootView, TypeFaceButton button,
            FrameLayout frameLayout, RadioGroup radioGroup, RadioButton firstRadioButton,
            RadioButton secondRadioButton, RadioButton thirdRadioButton) {
        this.rootView = rootView;
        this.button = button;
        this.frameLayout = frameLayout;
        this.radioGroup = radioGroup;
        this.firstRadioButton = firstRadioButton;
        this.secondRadioButton = secondRadioButton;
        this.thirdRadioButton = thirdRadioButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The image view and the text view must exist for the bind to succeed, although the binding
     * exposes neither. The cast of rootView to ConstraintLayout runs only after the radio buttons
     * are found, so a wrong root type shows up as ClassCastException at that point.
     */
    public static DialogSwitchPasswordTypeBinding bind(View rootView) {
        // Every required child view must exist; the id of the first missing one is reported.
        int id;
        // The success path returns from inside this block, so the statements after it run only
        // after a break. At that point id still holds the lookup that failed, for example the
        // radio group's id when that view is null.
        missingId: {
            id = 2131362079;
            TypeFaceButton button = (TypeFaceButton) AppUtils.findChildViewById(id, rootView);
            if (button == null) {
                break missingId;
            }

            id = 2131362249;
            AppCompatImageView imageView = (AppCompatImageView) AppUtils.findChildViewById(id, rootView);
            if (imageView == null) {
                break missingId;
            }

            id = 2131362250;
            FrameLayout frameLayout = (FrameLayout) AppUtils.findChildViewById(id, rootView);
            if (frameLayout == null) {
                break missingId;
            }

            id = 2131363564;
            RadioGroup radioGroup = (RadioGroup) AppUtils.findChildViewById(id, rootView);
            if (radioGroup == null) {
                break missingId;
            }

            id = 2131363601;
            RadioButton firstRadioButton = (RadioButton) AppUtils.findChildViewById(id, rootView);
            if (firstRadioButton == null) {
                break missingId;
            }

            id = 2131363602;
            RadioButton secondRadioButton = (RadioButton) AppUtils.findChildViewById(id, rootView);
            if (secondRadioButton == null) {
                break missingId;
            }

            id = 2131363603;
            RadioButton thirdRadioButton = (RadioButton) AppUtils.findChildViewById(id, rootView);
            if (thirdRadioButton == null) {
                break missingId;
            }

            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = 2131364278;
            MyTextView textView = (MyTextView) AppUtils.findChildViewById(id, rootView);
            if (textView == null) {
                break missingId;
            }

            return new DialogSwitchPasswordTypeBinding(constraintLayout, button,
                    frameLayout, radioGroup, firstRadioButton, secondRadioButton, thirdRadioButton
                    );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DialogSwitchPasswordTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogSwitchPasswordTypeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here, because attaching is always left to the step
        // below. With attachToParent true and a null parent, addView throws NullPointerException.
        View root = inflater.inflate(NPFog.d(2124732631), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
