/*
 * Binds a layout with a RelativeLayout root that contains a TypeFaceTextView number text, and
 * keeps both as fields. The inflate overloads end in bind. bind requires the number text under the
 * root and throws naming R.id.number_text if it is absent.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class LayoutSelectNumBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final TypeFaceTextView numberText;

    public LayoutSelectNumBinding(RelativeLayout rootView,
                                  TypeFaceTextView numberText) {
        this.rootView = rootView;
        this.numberText = numberText;
    }

    public static LayoutSelectNumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutSelectNumBinding inflate(LayoutInflater inflater,
                                                 ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching, so addView below is the only way it joins
        // parent. parent must be non-null when the flag is true.
        var root = inflater.inflate(NPFog.d(2124732851), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutSelectNumBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The root is cast before the lookup, so a root that is not a RelativeLayout throws
            // ClassCastException even if the number text exists.
            var selectNum = (RelativeLayout) rootView;
            id = R.id.number_text;
            // The result must be a TypeFaceTextView from the lib.mm.views package imported above,
            // or the cast throws.
            TypeFaceTextView numberText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
            if (numberText != null) {
                return new LayoutSelectNumBinding(selectNum,
                        numberText);
            }
        }
        // The only failing ID possible here is R.id.number_text, since id is assigned just once in
        // the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
