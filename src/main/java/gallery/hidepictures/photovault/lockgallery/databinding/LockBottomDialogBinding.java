package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class LockBottomDialogBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * Typed as View because bind obtains it without any cast.
     */
    public final View divider;

    public LockBottomDialogBinding(LinearLayout rootView, View divider) {
        this.rootView = rootView;
        this.divider = divider;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static LockBottomDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LockBottomDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view tree is inflated detached and added to parent only on request, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(NPFog.d(2124732884), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LockBottomDialogBinding bind(View rootView) {
        int id;
        // id is assigned before each lookup so that, after any break, it holds exactly the ID that
        // came back null.
        missingId:
        {
            id = 2131362400;
            ImageView dialogStar;
            dialogStar = (ImageView) AppUtils.findChildViewById(2131362400, rootView);
            if (dialogStar == null) {
                break missingId;
            }

            id = 2131362418;
            TypeFaceTextView dialogTitle;
            dialogTitle = (TypeFaceTextView) AppUtils.findChildViewById(2131362418, rootView);
            if (dialogTitle == null) {
                break missingId;
            }

            id = 2131362767;
            ImageView iconExit;
            iconExit = (ImageView) AppUtils.findChildViewById(2131362767, rootView);
            if (iconExit == null) {
                break missingId;
            }

            id = 2131363159;
            LinearLayout layoutScroll;
            layoutScroll = (LinearLayout) AppUtils.findChildViewById(2131363159, rootView);
            if (layoutScroll == null) {
                break missingId;
            }

            // For example, if the four earlier views exist but this list does not, id equals
            // 2131363241 at the break and that name appears in the error.
            id = 2131363241;
            ListView listView;
            listView = (ListView) AppUtils.findChildViewById(2131363241, rootView);
            if (listView == null) {
                break missingId;
            }

            id = 2131364376;
            TypeFaceTextView resetQuestionSummary;
            resetQuestionSummary = (TypeFaceTextView) AppUtils.findChildViewById(2131364376, rootView);
            if (resetQuestionSummary == null) {
                break missingId;
            }

            id = 2131364384;
            TypeFaceButton rightButton;
            rightButton = (TypeFaceButton) AppUtils.findChildViewById(2131364384, rootView);
            if (rightButton == null) {
                break missingId;
            }

            // The divider is checked last. If all seven earlier children exist and it is absent,
            // the error names this ID.
            id = 2131364523;
            View divider;
            divider = AppUtils.findChildViewById(2131364523, rootView);
            if (divider == null) {
                break missingId;
            }

            // A root that is not a LinearLayout makes this cast throw ClassCastException.
            return new LockBottomDialogBinding((LinearLayout) rootView, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
