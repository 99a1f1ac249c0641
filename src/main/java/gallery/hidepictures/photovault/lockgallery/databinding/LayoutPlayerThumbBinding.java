/*
 * Binds a layout with a LinearLayout root. bind first requires a time text and then a thumbnail
 * image to be found under the root, and throws naming the first one missing. The resulting binding
 * exposes only the root view.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import gallery.hidepictures.photovault.lockgallery.R;
import androidx.appcompat.widget.BitmapImageView;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class LayoutPlayerThumbBinding implements ViewBinding {
    public final LinearLayout rootView;

    public LayoutPlayerThumbBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public static LayoutPlayerThumbBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutPlayerThumbBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        // With attachToRoot false, a non-null parent only supplies layout params. Attaching
        // happens in the addView call that follows, which needs parent to be non-null.
        var root = inflater.inflate(NPFog.d(2124732855), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutPlayerThumbBinding bind(View rootView) {
        int id;
        // id tracks the lookup in progress. If the time text is missing, the message names
        // R.id.time_text; if only the thumbnail is missing, it names R.id.thumb_img.
        missingId:
        {
            id = R.id.time_text;
            TypeFaceTextView timeText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
            if (timeText != null) {
                id = R.id.thumb_img;
                BitmapImageView thumbImg = (BitmapImageView) AppUtils.findViewByIdRecursive(id, rootView);
                if (thumbImg != null) {
                    // Both lookups must succeed before this line runs. The root must be a
                    // LinearLayout, or the cast throws ClassCastException.
                    return new LayoutPlayerThumbBinding((LinearLayout) rootView);
                }
            }
        }
        // The message uses the resource entry's full name, such as one ending in ":id/thumb_img",
        // not the raw integer ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
