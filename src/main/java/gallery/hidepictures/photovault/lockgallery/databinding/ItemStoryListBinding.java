/*
 * Binds a ConstraintLayout list item to typed references for one BitmapImageView, two ImageViews
 * and two TypeFaceTextViews. Both inflate overloads end in bind, which looks up each child by id
 * in a fixed order and stops at the first one that is absent. A sixth child, a ShapeableImageView,
 * must also be present but gets no field. A binding returned by bind has no null field; the public
 * constructor stores whatever it is given.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.appcompat.widget.BitmapImageView;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class ItemStoryListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final BitmapImageView image;
    public final ImageView icon;
    public final ImageView badge;
    public final TypeFaceTextView title;
    public final TypeFaceTextView subtitle;

    public ItemStoryListBinding(ConstraintLayout root, BitmapImageView image, ImageView icon, ImageView badge, TypeFaceTextView title, TypeFaceTextView subtitle) {
        this.root = root;
        this.image = image;
        this.icon = icon;
        this.badge = badge;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static ItemStoryListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemStoryListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false, so the inflater can use it for the root's
        // layout params without adding the view; adding happens just below, and a true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(NPFog.d(2124732796), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemStoryListBinding bind(View rootView) {
        // id is reassigned before every lookup, so when a lookup returns null the exception below
        // names exactly that view; e.g. if the icon is absent, id still holds 2131362925 when the
        // chain falls through.
        int id = 2131362918;
        BitmapImageView image = (BitmapImageView) AppUtils.findChildViewById(id, rootView);
        if (image != null) {
            id = 2131362925;
            ImageView icon = (ImageView) AppUtils.findChildViewById(id, rootView);
            if (icon != null) {
                id = 2131362930;
                ImageView badge = (ImageView) AppUtils.findChildViewById(id, rootView);
                if (badge != null) {
                    id = 2131364274;
                    TypeFaceTextView title = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
                    if (title != null) {
                        id = 2131364278;
                        TypeFaceTextView subtitle = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
                        if (subtitle != null) {
                            id = 2131364516;
                            // Presence check only: this view must exist in the layout, but no
                            // field keeps it.
                            if (((ShapeableImageView) AppUtils.findChildViewById(id, rootView)) != null) {
                                // If the layout's top view is not a ConstraintLayout, this cast
                                // throws ClassCastException rather than the NullPointerException
                                // below.
                                return new ItemStoryListBinding((ConstraintLayout) rootView, image, icon, badge, title, subtitle);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the last assigned id
        // into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
