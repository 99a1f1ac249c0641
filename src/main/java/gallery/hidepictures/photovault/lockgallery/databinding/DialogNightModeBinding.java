/*
 * Binds a layout whose root is a LinearLayout and keeps its two TypeFaceTextViews,
 * first_option_text and second_option_text. Both inflate overloads inflate the layout id returned
 * by NPFog.d and pass the root to bind. bind looks them up in that order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogNightModeBinding implements ViewBinding {
    public final TypeFaceTextView firstOptionText;
    public final TypeFaceTextView secondOptionText;
    public final LinearLayout rootView;

    public DialogNightModeBinding(LinearLayout rootView, TypeFaceTextView firstOptionText, TypeFaceTextView secondOptionText) {
        this.rootView = rootView;
        this.firstOptionText = firstOptionText;
        this.secondOptionText = secondOptionText;
    }

    @Override // binding.LayoutBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogNightModeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true needs a non-null parent for addView. With false, the parent only
     * supplies layout params.
     */
    public static DialogNightModeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732597), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogNightModeBinding bind(View rootView) {
        // If first_option_text is found but second_option_text is not, id has already moved to
        // second_option_text, so the message names it.
        int id = R.id.first_option_text;
        TypeFaceTextView firstOptionText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(R.id.first_option_text, rootView);
        if (firstOptionText != null) {
            id = R.id.second_option_text;
            TypeFaceTextView secondOptionText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(R.id.second_option_text, rootView);
            if (secondOptionText != null) {
                // The root is cast here, after both lookups succeed. A root that is not a
                // LinearLayout fails with ClassCastException at this point.
                return new DialogNightModeBinding((LinearLayout) rootView, firstOptionText, secondOptionText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
