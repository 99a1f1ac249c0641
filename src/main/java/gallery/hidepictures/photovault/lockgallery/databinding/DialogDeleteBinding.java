/*
 * Holds typed references into one inflated dialog layout: a root RelativeLayout, two
 * TypeFaceButton views, an ImageView and a MyTextView. Callers can use inflate, which builds the
 * tree and hands it to bind, or call bind on a tree they already have. bind looks up each child by
 * resource ID and returns a binding only when all four children were found.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;

import np.NPFog;

public final class DialogDeleteBinding implements ViewBinding {
    public final TypeFaceButton firstButton;
    public final ImageView imageView;
    public final MyTextView messageText;
    public final RelativeLayout rootView;
    public final TypeFaceButton secondButton;

    /**
     * Argument order differs from field order: the root comes first, then the two buttons, then
     * the image, then the message text.
     */
    public DialogDeleteBinding(RelativeLayout relativeLayout, TypeFaceButton typeFaceButton, TypeFaceButton typeFaceButton2, ImageView imageView2, MyTextView myTextView) {
        this.rootView = relativeLayout;
        this.firstButton = typeFaceButton;
        this.secondButton = typeFaceButton2;
        this.imageView = imageView2;
        this.messageText = myTextView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogDeleteBinding inflate(LayoutInflater inflater) {
        // A null parent means the inflated root gets no layout params from a parent, and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the returned view is the layout's own root, not the
     * parent, and only then attaches it with addView if asked. A true attach with a null root
     * fails at addView.
     */
    public static DialogDeleteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach) {
        View view = inflater.inflate(NPFog.d(2124732552), root, false);
        if (attach) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Children are checked in a fixed order, and the chain stops at the first null lookup. That
     * child's ID is kept in id so that getResourceName can name it in the exception. The
     * RelativeLayout cast runs only after every lookup has succeeded.
     */
    public static DialogDeleteBinding bind(View view) {
        int id;
        TypeFaceButton button = (TypeFaceButton) AppUtils.findChildViewById(2131362112, view);
        if (button != null) {
            TypeFaceButton button2 = (TypeFaceButton) AppUtils.findChildViewById(2131362129, view);
            if (button2 != null) {
                ImageView imageView2 = (ImageView) AppUtils.findChildViewById(2131362400, view);
                if (imageView2 != null) {
                    MyTextView myTextView = (MyTextView) AppUtils.findChildViewById(2131362418, view);
                    if (myTextView != null)
                        return new DialogDeleteBinding((RelativeLayout) view, button, button2, imageView2, myTextView);
                    id = 2131362418;
                } else {
                    id = 2131362400;
                }
            } else {
                id = 2131362129;
            }
        } else {
            id = 2131362112;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
