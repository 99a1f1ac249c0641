/*
 * Builds a holder for a send-code dialog whose root must be a ConstraintLayout. bind requires a
 * LottieAnimationView under 2131363229 and a TypeFaceTextView under 2131363811, keeping only the
 * animation. The root is stored twice, once as rootView and once as contentLayout.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogSendCodeBinding implements ViewBinding {

    /**
     * The same object as rootView: bind passes the root cast once for both parameters.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * The LottieAnimationView found under 2131363229.
     */
    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public static DialogSendCodeBinding bind(@NonNull View view) {
        // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException rather than the missing-view message.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // key holds the id being tested so the throw below can name whichever lookup returned
        // null.
        int key = 2131363229;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) AppUtils.findViewByIdRecursive(key, view);
        if (lottieAnimationView != null) {
            key = 2131363811;
            if (((TypeFaceTextView) AppUtils.findViewByIdRecursive(key, view)) != null) {
                // The TypeFaceTextView only has to exist; nothing keeps a reference to it.
                return new DialogSendCodeBinding(constraintLayout, constraintLayout, lottieAnimationView);
            }
        }
        // For example, if the animation view exists but 2131363811 does not, key is 2131363811 and
        // its name is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(key)));
    }

    @NonNull
    public static DialogSendCodeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogSendCodeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false; adding to viewGroup happens only on the next line,
        // when z is true, which then requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(NPFog.d(2124732632), viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * The first two parameters go to rootView and contentLayout; bind passes the same view for
     * both.
     */
    public DialogSendCodeBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull LottieAnimationView lottieAnimationView) {
        this.rootView = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.loadingAnimation = lottieAnimationView;
    }
}
