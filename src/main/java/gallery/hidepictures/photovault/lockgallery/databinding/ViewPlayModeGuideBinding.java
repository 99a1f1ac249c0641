/*
 * Binds a layout that is inflated straight into a caller-supplied parent. Binding succeeds only
 * when that parent contains two TypeFaceTextView children and a LottieAnimationView. None of the
 * children is stored; the binding keeps only the parent, which serves as its root.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

public final class ViewPlayModeGuideBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public ViewPlayModeGuideBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewPlayModeGuideBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent is rejected with an explicit exception, because inflating in this mode
        // needs a parent to receive the layout.
        if (parent != null) {
            // This two-argument inflate attaches the layout to parent and returns the parent, so
            // bind inspects the parent's subtree and getRoot later returns the parent rather than
            // a new root.
            inflater.inflate(2131559206, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    public static ViewPlayModeGuideBinding bind(@NonNull View rootView) {
        // id tracks the ID being checked, so the exception below names the first of the three
        // children that is missing.
        int id = 2131362813;
        if (((TypeFaceTextView) ViewBindings.findChildViewById(rootView, 2131362813)) != null) {
            id = 2131362815;
            if (((LottieAnimationView) ViewBindings.findChildViewById(rootView, 2131362815)) != null) {
                id = 2131362816;
                if (((TypeFaceTextView) ViewBindings.findChildViewById(rootView, 2131362816)) != null) {
                    return new ViewPlayModeGuideBinding(rootView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
