package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class LayoutStoryLoadingBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TypeFaceButton button;

    public final LinearLayout contentLayout;

    public final LottieAnimationView firstAnimationLottie;

    public final TypeFaceTextView primaryText;

    public final TypeFaceTextView secondaryText;

    public LayoutStoryLoadingBinding(ConstraintLayout rootView, TypeFaceButton button,
                                     LinearLayout contentLayout,
                                     LottieAnimationView firstAnimationLottie,
                                     TypeFaceTextView primaryText,
                                     TypeFaceTextView secondaryText) {
        this.rootView = rootView;
        this.button = button;
        this.contentLayout = contentLayout;
        this.firstAnimationLottie = firstAnimationLottie;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static LayoutStoryLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutStoryLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the root detached so the caller decides. When
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(NPFog.d(2124732836), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutStoryLoadingBinding bind(View rootView) {
        int id;
        // Each lookup first records its ID in id, then breaks out of this block on null. For
        // example, if the button is found but the content layout is not, id is 2131363133 when
        // control reaches the throw.
        missingId:
        {
            id = 2131362079;
            TypeFaceButton button;
            button = (TypeFaceButton) AppUtils.findChildViewById(2131362079, rootView);
            if (button == null) {
                break missingId;
            }

            id = 2131363133;
            LinearLayout contentLayout;
            contentLayout = (LinearLayout) AppUtils.findChildViewById(2131363133, rootView);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131363219;
            LottieAnimationView firstAnimationLottie;
            firstAnimationLottie = (LottieAnimationView) AppUtils.findChildViewById(2131363219, rootView);
            if (firstAnimationLottie == null) {
                break missingId;
            }

            // This animation view must be present for bind to succeed, yet the constructed binding
            // exposes only firstAnimationLottie.
            id = 2131363223;
            LottieAnimationView onlyAnimationLottie;
            onlyAnimationLottie = (LottieAnimationView) AppUtils.findChildViewById(2131363223, rootView);
            if (onlyAnimationLottie == null) {
                break missingId;
            }

            id = 2131364277;
            TypeFaceTextView primaryText;
            primaryText = (TypeFaceTextView) AppUtils.findChildViewById(2131364277, rootView);
            if (primaryText == null) {
                break missingId;
            }

            id = 2131364278;
            TypeFaceTextView secondaryText;
            secondaryText = (TypeFaceTextView) AppUtils.findChildViewById(2131364278, rootView);
            if (secondaryText == null) {
                break missingId;
            }

            // Reached only once all six lookups return views. The root must be a ConstraintLayout
            // or the cast throws ClassCastException.
            return new LayoutStoryLoadingBinding((ConstraintLayout) rootView, button, contentLayout,
                    firstAnimationLottie, primaryText, secondaryText);
        }
        // getResourceName turns the recorded integer ID into its package:type/entry name so the
        // exception text is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
