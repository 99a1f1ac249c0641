/*
 * Binds a LinearLayout-rooted layout and exposes only its root. bind requires an EditText and two
 * TextViews, checked in id order, and throws a NullPointerException naming the first one missing;
 * the views it finds are not kept.
 */
package me.selnotec.imaging.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import np.NPFog;

public final class ImageTextDialogBinding implements ViewBinding {
    public final LinearLayout rootView;

    public ImageTextDialogBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ImageTextDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageTextDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout root for bind, while the parent still
        // supplies layout params; attaching is done below only when requested.
        View root = inflater.inflate(NPFog.d(2124732704), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageTextDialogBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131362532;
            EditText editText = (EditText) AppUtils.findViewByIdRecursive(id, rootView);
            if (editText == null) {
                break missingId;
            }

            // These two text view ids are the same ones ImageEditOptLayoutBinding requires.
            id = 2131364308;
            TextView textView8 = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
            if (textView8 == null) {
                break missingId;
            }

            id = 2131364335;
            TextView textView9 = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
            if (textView9 == null) {
                break missingId;
            }

            // Reached only when all three views exist; the root must be a LinearLayout or the cast
            // throws ClassCastException.
            return new ImageTextDialogBinding((LinearLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
