/*
 * Binds a ConstraintLayout popup-menu row, keeping only an AppCompatImageView and a
 * TypeFaceTextView as fields. bind requires six children in all: the two it keeps plus two more
 * AppCompatImageViews, a CheckBox and a Space that are checked for presence only. The lookups run
 * in a fixed order with id updated before each, so the first absent child is named in the
 * NullPointerException. Both inflate overloads go through bind.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class ItemStoryPopMenuBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView icon;
    public final TypeFaceTextView label;

    public ItemStoryPopMenuBinding(ConstraintLayout root, AppCompatImageView icon, TypeFaceTextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static ItemStoryPopMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemStoryPopMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only shapes layout params; a true attachToParent
        // with a null parent fails at addView.
        View root = inflater.inflate(NPFog.d(2124732799), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemStoryPopMenuBinding bind(View rootView) {
        int id = 2131363328;
        // Presence-only check; the view found is discarded and the binding offers no field for it.
        if (((AppCompatImageView) AppUtils.findChildViewById(id, rootView)) != null) {
            id = 2131363330;
            if (((CheckBox) AppUtils.findChildViewById(id, rootView)) != null) {
                id = 2131363332;
                AppCompatImageView icon = (AppCompatImageView) AppUtils.findChildViewById(id, rootView);
                if (icon != null) {
                    id = 2131363346;
                    TypeFaceTextView label = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
                    if (label != null) {
                        id = 2131363347;
                        // Like the first image lookup, this one and the Space below are required
                        // but not kept.
                        if (((AppCompatImageView) AppUtils.findChildViewById(id, rootView)) != null) {
                            id = 2131363861;
                            if (((Space) AppUtils.findChildViewById(id, rootView)) != null) {
                                // Casting the root throws ClassCastException if the layout's top
                                // view is not a ConstraintLayout.
                                return new ItemStoryPopMenuBinding((ConstraintLayout) rootView, icon, label);
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null; id then holds that lookup's id, e.g.
        // 2131363330 when the CheckBox is the first missing child.
        Resources resources = rootView.getResources();
        throw new NullPointerException("Missing required view with ID: ".concat(resources.getResourceName(id)));
    }
}
