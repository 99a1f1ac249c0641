package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class LockSuccessDialogBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * No child references are kept, so the binding offers only getRoot.
     */
    public LockSuccessDialogBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static LockSuccessDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LockSuccessDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732886), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LockSuccessDialogBinding bind(View rootView) {
        int id;
        // id tracks the lookup in progress, which is what the error path reports.
        missingId:
        {
            id = 2131362999;
            ImageView dialogStar;
            dialogStar = (ImageView) AppUtils.findChildViewById(2131362999, rootView);
            if (dialogStar == null) {
                break missingId;
            }

            id = 2131364323;
            TypeFaceTextView resetQuestionSummary;
            resetQuestionSummary = (TypeFaceTextView) AppUtils.findChildViewById(2131364323, rootView);
            if (resetQuestionSummary == null) {
                break missingId;
            }

            // For example, with the image and first text view present but this one absent, id is
            // 2131364446 at the break.
            id = 2131364446;
            TypeFaceTextView youPasswordWillBe;
            youPasswordWillBe = (TypeFaceTextView) AppUtils.findChildViewById(2131364446, rootView);
            if (youPasswordWillBe == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayout.
            return new LockSuccessDialogBinding((LinearLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
