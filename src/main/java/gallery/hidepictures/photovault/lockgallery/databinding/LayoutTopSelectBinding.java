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

public final class LayoutTopSelectBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView indicatorArrow;

    public final TypeFaceTextView selectAllText;

    public final TypeFaceTextView selectCountText;

    public LayoutTopSelectBinding(LinearLayout rootView, ImageView indicatorArrow,
                                  TypeFaceTextView selectAllText,
                                  TypeFaceTextView selectCountText) {
        this.rootView = rootView;
        this.indicatorArrow = indicatorArrow;
        this.selectAllText = selectAllText;
        this.selectCountText = selectCountText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static LayoutTopSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutTopSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent argument only supplies layout parameters during inflation. Attaching happens
        // separately, so the same code serves both attach modes.
        View root = inflater.inflate(NPFog.d(2124732835), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutTopSelectBinding bind(View rootView) {
        int id;
        // id is overwritten before every lookup, so after a break it always identifies the child
        // that was just found missing.
        missingId:
        {
            id = 2131362899;
            ImageView indicatorArrow;
            indicatorArrow = (ImageView) AppUtils.findChildViewById(2131362899, rootView);
            if (indicatorArrow == null) {
                break missingId;
            }

            id = 2131364255;
            TypeFaceTextView selectAllText;
            selectAllText = (TypeFaceTextView) AppUtils.findChildViewById(2131364255, rootView);
            if (selectAllText == null) {
                break missingId;
            }

            // For example, if the arrow and select-all text exist but this view does not, the
            // break leaves id at 2131364281 and the error reports its name.
            id = 2131364281;
            TypeFaceTextView selectCountText;
            selectCountText = (TypeFaceTextView) AppUtils.findChildViewById(2131364281, rootView);
            if (selectCountText == null) {
                break missingId;
            }

            // Every bound field is non-null here, because each null result broke out earlier.
            return new LayoutTopSelectBinding((LinearLayout) rootView, indicatorArrow, selectAllText, selectCountText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
