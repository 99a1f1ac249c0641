/*
 * Binds a CardView sort item to a BitmapImageView and a TypeFaceTextView. inflate creates the view
 * from the layout resource, adds it to the parent only when asked, and passes it to bind. bind
 * looks up the two children by id and throws naming the first one missing.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import androidx.appcompat.widget.BitmapImageView;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class ItemStorySortBinding implements ViewBinding {
    public final CardView root;
    public final BitmapImageView image;
    public final TypeFaceTextView label;

    public ItemStorySortBinding(CardView root, BitmapImageView image, TypeFaceTextView label) {
        this.root = root;
        this.image = image;
        this.label = label;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static ItemStorySortBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemStorySortBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false lets the parent supply layout params without adding the view; the add
        // is done manually only when attachToParent is true.
        View root = inflater.inflate(NPFog.d(2124732792), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemStorySortBinding bind(View rootView) {
        // id is updated before each lookup so the exception message resolves the id of whichever
        // child came back null.
        int id = 2131362918;
        BitmapImageView image = (BitmapImageView) AppUtils.findChildViewById(id, rootView);
        if (image != null) {
            id = 2131364278;
            TypeFaceTextView label = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (label != null) {
                // The root must be a CardView; any other top-level type throws ClassCastException
                // here.
                return new ItemStorySortBinding((CardView) rootView, image, label);
            }
        }
        // getResourceName turns the failing id into a readable name, e.g. 2131364278 when the
        // label is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
