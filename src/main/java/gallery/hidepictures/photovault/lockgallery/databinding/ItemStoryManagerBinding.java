/*
 * Binds a CardView item to two ImageViews, a plain View and a BitmapImageView, all looked up by id
 * from the inflated root. inflate creates the view, optionally adds it to the parent, then hands
 * it to bind. bind walks the children in a fixed order and throws on the first missing one, so a
 * binding it returns never has a null field.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import androidx.appcompat.widget.BitmapImageView;

import np.NPFog;

public final class ItemStoryManagerBinding implements ViewBinding {
    public final CardView root;
    public final ImageView thumbnail;
    public final ImageView icon;
    public final View divider;
    public final BitmapImageView image;

    public ItemStoryManagerBinding(CardView root, ImageView thumbnail, ImageView icon, View divider, BitmapImageView image) {
        this.root = root;
        this.thumbnail = thumbnail;
        this.icon = icon;
        this.divider = divider;
        this.image = image;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static ItemStoryManagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemStoryManagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false and added by hand below; when attachToParent is true
        // the parent must not be null, or addView throws.
        View root = inflater.inflate(NPFog.d(2124732797), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemStoryManagerBinding bind(View rootView) {
        // Each lookup first stores its id here, so the thrown message names the first child that
        // was not found.
        int id = 2131362907;
        ImageView thumbnail = (ImageView) AppUtils.findChildViewById(id, rootView);
        if (thumbnail != null) {
            id = 2131362953;
            ImageView icon = (ImageView) AppUtils.findChildViewById(id, rootView);
            if (icon != null) {
                id = 2131363321;
                // Fetched as a plain View with no cast, so a view of any type under this id
                // satisfies the check.
                View divider = AppUtils.findChildViewById(id, rootView);
                if (divider != null) {
                    id = 2131363326;
                    BitmapImageView image = (BitmapImageView) AppUtils.findChildViewById(id, rootView);
                    if (image != null) {
                        // The root cast assumes the layout's top view is a CardView; any other
                        // type throws ClassCastException instead of the missing-view exception.
                        return new ItemStoryManagerBinding((CardView) rootView, thumbnail, icon, divider, image);
                    }
                }
            }
        }
        // Reached only after a null lookup; id holds that lookup's id, e.g. 2131363321 when the
        // divider is the first child missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
