/*
 * Binds an inflated layout by checking that three required text views exist beneath the root, then
 * keeps only the root as a ConstraintLayout. Both inflate overloads inflate the layout and hand
 * the result to bind, so inflating always runs the same checks.
 */
package phone.cleaner.cache.junk.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ga.editor.basecommon.widget.TypeFaceTextView;

import np.NPFog;

public final class DialogTemporaryFilesBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    public DialogTemporaryFilesBinding(@NonNull ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    /**
     * Lookups run in a fixed order and stop at the first null. id always holds the ID just tried,
     * so the exception names the first missing view; for example, if the first two lookups succeed
     * and the third returns null, the message uses the third ID.
     */
    @NonNull
    public static DialogTemporaryFilesBinding bind(@NonNull View view) {
        int id = 2131361928;
        if (((TypeFaceTextView) AppUtils.findViewByIdRecursive(2131361928, view)) != null) {
            id = 2131364299;
            if (((TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364299, view)) != null) {
                id = 2131364384;
                if (((TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364384, view)) != null) {
                    return new DialogTemporaryFilesBinding((ConstraintLayout) view);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static DialogTemporaryFilesBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogTemporaryFilesBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(NPFog.d(2124732625), viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
