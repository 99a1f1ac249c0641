/*
 * Builds a holder for a story tips dialog whose root must be a ConstraintLayout. bind requires a
 * TypeFaceButton, an AppCompatImageView and a TypeFaceTextView under three ids, checked in order.
 * It keeps only the root and throws, naming the first id that returns null.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogStoryTipsBinding implements ViewBinding {
    /**
     * The only stored view; the three children are validated in bind but not kept.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public static DialogStoryTipsBinding bind(@NonNull View view) {
        // key is reassigned before each lookup, so the throw at the end names whichever id
        // returned null first.
        int key = 2131362132;
        if (((TypeFaceButton) AppUtils.findViewByIdRecursive(key, view)) != null) {
            key = 2131362766;
            if (((AppCompatImageView) AppUtils.findViewByIdRecursive(key, view)) != null) {
                key = 2131364212;
                if (((TypeFaceTextView) AppUtils.findViewByIdRecursive(key, view)) != null) {
                    // Reached only when all three ids resolve; the cast requires a
                    // ConstraintLayout root.
                    return new DialogStoryTipsBinding((ConstraintLayout) view);
                }
            }
        }
        // For example, if 2131362132 exists but 2131362766 does not, the message carries
        // 2131362766's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(key)));
    }

    @NonNull
    public static DialogStoryTipsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogStoryTipsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates without attaching so viewGroup can supply layout params; adding happens only
        // when z is true, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(NPFog.d(2124732630), viewGroup, false);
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
     * Stores the root only; building the holder directly runs none of bind's checks.
     */
    public DialogStoryTipsBinding(@NonNull ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }
}
