package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatRadioButton;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class LockBottomDialogItemBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * The radio button and text are checked in bind but not stored as fields.
     */
    public LockBottomDialogItemBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static LockBottomDialogItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LockBottomDialogItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732885), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LockBottomDialogItemBinding bind(View rootView) {
        // The label lets either failed lookup skip to the shared throw, with id still naming the
        // view just tried.
        int id;
        missingId:
        {
            id = 2131362968;
            AppCompatRadioButton radioButton;
            radioButton = (AppCompatRadioButton) AppUtils.findChildViewById(2131362968, rootView);
            if (radioButton == null) {
                break missingId;
            }

            id = 2131364305;
            TypeFaceTextView text;
            text = (TypeFaceTextView) AppUtils.findChildViewById(2131364305, rootView);
            if (text == null) {
                break missingId;
            }

            // Reached only after both lookups found views. The root must be a LinearLayout.
            return new LockBottomDialogItemBinding((LinearLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
