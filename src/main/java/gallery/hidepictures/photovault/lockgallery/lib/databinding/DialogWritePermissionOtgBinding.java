/*
 * Binds a layout with a LinearLayout root and stores only that root. bind requires a logo
 * ImageView and a messageView MyTextView, searched in that order. It throws a NullPointerException
 * naming the first one missing, and the found views are not kept.
 */
package gallery.hidepictures.photovault.lockgallery.lib.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.lib.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView;

import np.NPFog;

public final class DialogWritePermissionOtgBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public DialogWritePermissionOtgBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWritePermissionOtgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWritePermissionOtgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732609), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWritePermissionOtgBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            LinearLayout rootView1;
            // The cast comes before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException even when the required children exist.
            rootView1 = (LinearLayout) rootView;
            id = R.id.logo;
            // The result is cast to ImageView, and messageView below to MyTextView, so a view with
            // the right id but a different type throws ClassCastException instead of being
            // reported as missing.
            ImageView logo = (ImageView) AppUtils.findViewByIdRecursive(R.id.logo, rootView);
            if (logo != null) {
                id = R.id.messageView;
                MyTextView messageView = (MyTextView) AppUtils.findViewByIdRecursive(
                        R.id.messageView, rootView);
                if (messageView != null) {
                    return new DialogWritePermissionOtgBinding(rootView1);
                }
            }
            break missingId;
        }
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
