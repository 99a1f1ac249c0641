/*
 * Wraps the password recovery method layout in a holder of typed view references. inflate builds
 * the view tree from the layout resource and passes it to bind, which looks up each required child
 * by ID before the holder is built. The root view is cast to LinearLayout, so the layout's root
 * must be one. If any required child is absent, binding stops with an exception naming that ID.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

public final class FragmentPasswordRecoveryMethodBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView firstIcon;
    public final LinearLayout firstOption;
    public final ImageView secondIcon;
    public final LinearLayout secondOption;
    public final TypeFaceTextView titleView;

    /**
     * The argument order differs from the field order: both icons come before both option rows.
     */
    public FragmentPasswordRecoveryMethodBinding(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, LinearLayout linearLayout2, LinearLayout linearLayout3, TypeFaceTextView typeFaceTextView) {
        this.rootView = linearLayout;
        this.firstIcon = imageView;
        this.secondIcon = imageView2;
        this.firstOption = linearLayout2;
        this.secondOption = linearLayout3;
        this.titleView = typeFaceTextView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * No parent is given, so the view is inflated detached and is not added anywhere.
     */
    public static FragmentPasswordRecoveryMethodBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent is passed with attachToRoot false, so it only supplies layout params; the view is
     * added only when z is true, and then viewGroup must be non-null.
     */
    public static FragmentPasswordRecoveryMethodBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_password_recovery_method, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentPasswordRecoveryMethodBinding bind(View view) {
        // i is set to each ID just before its lookup, so when a lookup fails it names that view;
        // for example, a missing first_option leaves i at R.id.first_option.
        int i = R.id.first_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.first_icon);
        if (imageView != null) {
            i = R.id.second_icon;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.second_icon);
            if (imageView2 != null) {
                i = R.id.first_option;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.first_option);
                if (linearLayout != null) {
                    i = R.id.second_option;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.second_option);
                    if (linearLayout2 != null) {
                        i = R.id.titleView;
                        TypeFaceTextView typeFaceTextView = (TypeFaceTextView) ViewBindings.findChildViewById(view, R.id.titleView);
                        if (typeFaceTextView != null) {
                            i = R.id.title_recover_file;
                            // Required to exist, but not kept as a field
                            if ((TypeFaceTextView) ViewBindings.findChildViewById(view, R.id.title_recover_file) != null) {
                                return new FragmentPasswordRecoveryMethodBinding((LinearLayout) view, imageView, imageView2, linearLayout, linearLayout2, typeFaceTextView);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the int ID in i into its
        // readable resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
