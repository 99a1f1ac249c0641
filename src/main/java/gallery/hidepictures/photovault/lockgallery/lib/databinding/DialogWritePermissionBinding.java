/*
 * Binds a layout with a LinearLayout root and keeps an ImageView and two text views from it. bind
 * checks seven ids in a fixed order: imageView11, imageView12, image_show_sd, sd_card_path_label,
 * tv_Sort, textView14 and title. Only three of the found views are stored. The first missing id
 * ends the search and is named in a NullPointerException.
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
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogWritePermissionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TypeFaceTextView titleText;

    /**
     * Filled from the view with id title, not from an id that matches this field's name.
     */
    @NonNull
    public final MyTextView messageText;

    public DialogWritePermissionBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
            @NonNull TypeFaceTextView titleText, @NonNull MyTextView messageText) {
        this.rootView = rootView;
        this.icon = icon;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWritePermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWritePermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732608), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWritePermissionBinding bind(@NonNull View rootView) {
        int id;
        // Early breaks and failed nested null tests both leave the block with id set to the view
        // being looked up; falling off the end of the block has the same effect. For example, if
        // imageView12 is absent, the message names R.id.imageView12 and image_show_sd is never
        // searched.
        missingId: {
            id = R.id.imageView11;
            if (AppUtils.findViewByIdRecursive(R.id.imageView11, rootView) == null) {
                break missingId;
            }

            id = R.id.imageView12;
            if (AppUtils.findViewByIdRecursive(R.id.imageView12, rootView) == null) {
                break missingId;
            }

            id = R.id.image_show_sd;
            ImageView icon = (ImageView) AppUtils.findViewByIdRecursive(
                    R.id.image_show_sd, rootView);
            if (icon != null) {
                id = R.id.sd_card_path_label;
                TypeFaceTextView titleText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(
                        R.id.sd_card_path_label, rootView);
                if (titleText != null) {
                    id = R.id.tv_Sort;
                    if (AppUtils.findViewByIdRecursive(R.id.tv_Sort, rootView) == null) {
                        break missingId;
                    }

                    // The root is cast partway through the lookups, so a non-LinearLayout root
                    // raises ClassCastException only after tv_Sort has been found and before
                    // textView14 is checked.
                    LinearLayout rootView1 = (LinearLayout) rootView;
                    id = R.id.textView14;
                    if (AppUtils.findViewByIdRecursive(
                            R.id.textView14, rootView) == null) {
                        break missingId;
                    }

                    id = R.id.title;
                    MyTextView title = (MyTextView) AppUtils.findViewByIdRecursive(
                            R.id.title, rootView);
                    if (title != null) {
                        // The view found at title becomes messageText, and the view at
                        // sd_card_path_label becomes titleText.
                        return new DialogWritePermissionBinding(rootView1, icon, titleText, title);
                    }
                }
            }
        }
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
