/*
 * Checks that a layout with a FrameLayout root contains an AppCompatImageView, a LinearLayout and
 * a TypeFaceTextView under fixed ids, and keeps only the root. inflate builds the tree from the
 * layout id that NPFog.d returns and hands it to bind. bind walks the ids in order and throws a
 * NullPointerException naming the first one absent.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class ItemFeedbackPhotoBinding implements ViewBinding {
    public final FrameLayout rootView;

    public ItemFeedbackPhotoBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemFeedbackPhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFeedbackPhotoBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the addView below does so only when attachToParent is true,
        // which requires a non-null parent.
        View root = inflater.inflate(NPFog.d(2124732757), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFeedbackPhotoBinding bind(View rootView) {
        int id;
        // The nested checks stop at the first null. For example, if the image is present but the
        // LinearLayout is not, id is 2131363174 at the break, so the message names that resource.
        missingId: {
            id = 2131362979;
            // A view found under this id with a different type throws ClassCastException here
            // rather than reaching the missing-view error.
            AppCompatImageView imageView = (AppCompatImageView) AppUtils.findChildViewById(id, rootView);
            if (imageView != null) {
                id = 2131363174;
                LinearLayout maskContainer = (LinearLayout) AppUtils.findChildViewById(id, rootView);
                if (maskContainer != null) {
                    id = 2131364341;
                    TypeFaceTextView maskTextView = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
                    if (maskTextView != null) {
                        // The three checked children are not stored; only the root, cast to
                        // FrameLayout, goes into the binding.
                        return new ItemFeedbackPhotoBinding((FrameLayout) rootView);
                    }
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
