/*
 * Binds a ConstraintLayout root that carries five required children: two ImageViews, a plain
 * TextView and two TypeFaceTextViews. bind walks them through nested null checks in a fixed order
 * and keeps three of them, imageView, tvErrorMsg and tv_msg, as fields, while ivNetwork and
 * tv_network_title only have to exist. Both inflate overloads route through bind, so an instance
 * they return has all four fields non-null.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class LayoutNetworkErrorBinding implements ViewBinding {
    public final ImageView imageView;
    /**
     * Holds the view found under tvErrorMsg, typed as a plain TextView, whereas messageView holds
     * tv_msg as a TypeFaceTextView.
     */
    public final TextView errorMsgView;
    public final TypeFaceTextView messageView;
    public final ConstraintLayout rootView;

    /**
     * The parameters run image view, error text, root, message text, which is not the field order,
     * so positional callers must follow this signature.
     */
    public LayoutNetworkErrorBinding(ImageView imageView2, TextView textView, ConstraintLayout rootView2, TypeFaceTextView messageView2) {
        this.rootView = rootView2;
        this.imageView = imageView2;
        this.errorMsgView = textView;
        this.messageView = messageView2;
    }

    /**
     * Lookups run imageView, ivNetwork, tvErrorMsg, tv_msg, tv_network_title, and the first absent
     * one is named; e.g. if tvErrorMsg and tv_network_title are both missing, the message names
     * tvErrorMsg. The root is cast only on the success path.
     */
    public static LayoutNetworkErrorBinding bind(View rootView2) {
        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.imageView);
        if (imageView2 != null) {
            if (((ImageView) ViewBindings.findChildViewById(rootView2, R.id.ivNetwork)) != null) {
                View findViewByIdRecursive = ViewBindings.findChildViewById(rootView2, R.id.tvErrorMsg);
                if (findViewByIdRecursive != null) {
                    TextView textView = (TextView) findViewByIdRecursive;
                    View findViewByIdRecursive2 = ViewBindings.findChildViewById(rootView2, R.id.tv_msg);
                    if (findViewByIdRecursive2 != null) {
                        TypeFaceTextView typeFaceTextView = (TypeFaceTextView) findViewByIdRecursive2;
                        // tv_network_title is checked but its view is dropped, so code that needs
                        // it must look it up again from the root.
                        if (((TypeFaceTextView) ViewBindings.findChildViewById(rootView2, R.id.tv_network_title)) != null) {
                            return new LayoutNetworkErrorBinding(imageView2, textView, (ConstraintLayout) rootView2, typeFaceTextView);
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(R.id.tv_network_title)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(R.id.tv_msg)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(R.id.tvErrorMsg)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(R.id.ivNetwork)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(R.id.imageView)));
    }

    public static LayoutNetworkErrorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutNetworkErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732810), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
