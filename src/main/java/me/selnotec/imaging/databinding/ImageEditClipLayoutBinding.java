/*
 * Binds a LinearLayout-rooted layout and exposes only the root. bind requires three ImageButtons
 * and a TextView, looked up in the fixed order shown. It throws a NullPointerException naming the
 * first id that yields no view; the views it finds are not stored, so the lookups only prove that
 * they exist.
 */
package me.selnotec.imaging.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import np.NPFog;

public final class ImageEditClipLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;

    public ImageEditClipLayoutBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ImageEditClipLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageEditClipLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732714), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageEditClipLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            // Ids 2131362752 to 2131362754 are checked one after another, then 2131364316; the id
            // variable keeps the last one attempted, so the error message after the block names
            // it.
            id = 2131362752;
            ImageButton clipFeedback = (ImageButton) AppUtils.findViewByIdRecursive(id, rootView);
            if (clipFeedback == null) {
                break missingId;
            }

            id = 2131362753;
            ImageButton clipRotate = (ImageButton) AppUtils.findViewByIdRecursive(id, rootView);
            if (clipRotate == null) {
                break missingId;
            }

            id = 2131362754;
            ImageButton clipSure = (ImageButton) AppUtils.findViewByIdRecursive(id, rootView);
            if (clipSure == null) {
                break missingId;
            }

            id = 2131364316;
            TextView textView5 = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
            if (textView5 == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other type makes this cast throw
            // ClassCastException.
            return new ImageEditClipLayoutBinding((LinearLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
