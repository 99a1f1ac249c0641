/*
 * Binds an unlock-limits dialog whose ConstraintLayout root holds two buttons, two LinearLayouts,
 * five ConstraintLayouts, five MyCompatRadioButtons and seven TypeFaceTextViews. bind looks up
 * twenty-one child ids in a fixed order and throws on the first one missing. Eighteen of the found
 * views, together with the root, go into the binding; the two LinearLayouts and one text view are
 * only checked. inflate builds the tree and calls bind, and the constructor sets all fields once.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyCompatRadioButton;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogUnlockLimitsBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TypeFaceButton firstButton;

    public final ConstraintLayout firstLayout;

    public final MyCompatRadioButton radioButton1;

    public final MyCompatRadioButton radioButton2;

    public final MyCompatRadioButton radioButton3;

    public final MyCompatRadioButton radioButton4;

    public final MyCompatRadioButton radioButton5;

    public final TypeFaceButton secondButton;

    public final ConstraintLayout secondLayout;

    public final ConstraintLayout thirdLayout;

    public final ConstraintLayout fourthLayout;

    public final ConstraintLayout fifthLayout;

    public final TypeFaceTextView textView1;

    public final TypeFaceTextView textView2;

    public final TypeFaceTextView textView3;

    public final TypeFaceTextView textView4;

    public final TypeFaceTextView textView5;

    public final TypeFaceTextView textView6;

    /**
     * bind passes eighteen children by position, in an order that differs from the field
     * declarations. The runs of five layouts, five radio buttons and six text views share types,
     * so a shifted argument still compiles and silently renumbers the fields.
     */
    public DialogUnlockLimitsBinding(ConstraintLayout rootView, TypeFaceButton firstButton,
            TypeFaceButton secondButton, ConstraintLayout firstLayout, ConstraintLayout secondLayout,
            ConstraintLayout thirdLayout, ConstraintLayout fourthLayout,
            ConstraintLayout fifthLayout, MyCompatRadioButton radioButton1,
            MyCompatRadioButton radioButton2, MyCompatRadioButton radioButton3,
            MyCompatRadioButton radioButton4, MyCompatRadioButton radioButton5,
            TypeFaceTextView textView1, TypeFaceTextView textView2, TypeFaceTextView textView3,
            TypeFaceTextView textView4, TypeFaceTextView textView5, TypeFaceTextView textView6) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.firstLayout = firstLayout;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
        this.radioButton4 = radioButton4;
        this.radioButton5 = radioButton5;
        this.secondButton = secondButton;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.fifthLayout = fifthLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Expects rootView to be a ConstraintLayout. The cast happens only in the final return, after
     * every lookup has succeeded, so missing children are reported before a wrong root type.
     */
    public static DialogUnlockLimitsBinding bind(View rootView) {
        // Every required child view must exist; the id of the first missing one is reported.
        int id;
        // The success path returns inside this block, so execution falls through to the error code
        // only after a break. At that point id holds the lookup that failed.
        missingId: {
            id = 2131362092;
            TypeFaceButton button = (TypeFaceButton) AppUtils.findChildViewById(id, rootView);
            if (button == null) {
                break missingId;
            }

            // button2 is passed as secondButton, while the first lookup's result becomes
            // firstButton.
            id = 2131362132;
            TypeFaceButton button2 = (TypeFaceButton) AppUtils.findChildViewById(id, rootView);
            if (button2 == null) {
                break missingId;
            }

            // Both LinearLayouts must exist for bind to succeed, but neither is stored in the
            // binding.
            id = 2131363048;
            LinearLayout linearLayout = (LinearLayout) AppUtils.findChildViewById(id, rootView);
            if (linearLayout == null) {
                break missingId;
            }

            id = 2131363173;
            LinearLayout linearLayout2 = (LinearLayout) AppUtils.findChildViewById(id, rootView);
            if (linearLayout2 == null) {
                break missingId;
            }

            // The five layouts are mapped to firstLayout through fifthLayout by variable name, so
            // the lookup order only decides which missing id is reported first. With the third and
            // fifth both absent, id stops at the third's value.
            id = 2131363461;
            ConstraintLayout firstLayout = (ConstraintLayout) AppUtils.findChildViewById(id, rootView);
            if (firstLayout == null) {
                break missingId;
            }

            id = 2131363462;
            ConstraintLayout secondLayout = (ConstraintLayout) AppUtils.findChildViewById(id, rootView);
            if (secondLayout == null) {
                break missingId;
            }

            id = 2131363463;
            ConstraintLayout thirdLayout = (ConstraintLayout) AppUtils.findChildViewById(id, rootView);
            if (thirdLayout == null) {
                break missingId;
            }

            id = 2131363464;
            ConstraintLayout fourthLayout = (ConstraintLayout) AppUtils.findChildViewById(id, rootView);
            if (fourthLayout == null) {
                break missingId;
            }

            id = 2131363465;
            ConstraintLayout fifthLayout = (ConstraintLayout) AppUtils.findChildViewById(id, rootView);
            if (fifthLayout == null) {
                break missingId;
            }

            // The radio buttons follow the same pattern with consecutive ids, mapped to
            // radioButton1 through radioButton5.
            id = 2131363565;
            MyCompatRadioButton radioButton1 = (MyCompatRadioButton) AppUtils.findChildViewById(id, rootView);
            if (radioButton1 == null) {
                break missingId;
            }

            id = 2131363566;
            MyCompatRadioButton radioButton2 = (MyCompatRadioButton) AppUtils.findChildViewById(id, rootView);
            if (radioButton2 == null) {
                break missingId;
            }

            id = 2131363567;
            MyCompatRadioButton radioButton3 = (MyCompatRadioButton) AppUtils.findChildViewById(id, rootView);
            if (radioButton3 == null) {
                break missingId;
            }

            id = 2131363568;
            MyCompatRadioButton radioButton4 = (MyCompatRadioButton) AppUtils.findChildViewById(id, rootView);
            if (radioButton4 == null) {
                break missingId;
            }

            id = 2131363569;
            MyCompatRadioButton radioButton5 = (MyCompatRadioButton) AppUtils.findChildViewById(id, rootView);
            if (radioButton5 == null) {
                break missingId;
            }

            // textView1 comes from an id outside the consecutive run used for textView2 through
            // textView6.
            id = 2131364333;
            TypeFaceTextView textView1 = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (textView1 == null) {
                break missingId;
            }

            id = 2131364386;
            TypeFaceTextView textView2 = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (textView2 == null) {
                break missingId;
            }

            id = 2131364387;
            TypeFaceTextView textView3 = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (textView3 == null) {
                break missingId;
            }

            id = 2131364388;
            TypeFaceTextView textView4 = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (textView4 == null) {
                break missingId;
            }

            id = 2131364389;
            TypeFaceTextView textView5 = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (textView5 == null) {
                break missingId;
            }

            id = 2131364390;
            TypeFaceTextView textView6 = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (textView6 == null) {
                break missingId;
            }

            // This last text view is a presence check only. If it alone is missing, every other
            // lookup has already succeeded and the exception names this id.
            id = 2131364429;
            TypeFaceTextView typeFaceTextView = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (typeFaceTextView == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order (buttons, then layouts, radio
            // buttons and text views), not the order in which the fields are declared.
            return new DialogUnlockLimitsBinding((ConstraintLayout) rootView, button, button2,
                    firstLayout, secondLayout, thirdLayout, fourthLayout, fifthLayout, radioButton1,
                    radioButton2, radioButton3, radioButton4, radioButton5, textView1, textView2,
                    textView3, textView4, textView5, textView6);
        }
        // getResourceName resolves the failing id to its resource name for the message. It throws
        // Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root is neither attached nor given container layout params.
     */
    public static DialogUnlockLimitsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogUnlockLimitsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only provides layout params to the inflater; attaching is done
        // by hand afterwards.
        View root = inflater.inflate(NPFog.d(2124732616), parent, false);
        // A true attachToParent with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
