/*
 * Binds a screen whose layout has no required children, so the binding holds only the root, cast
 * to RelativeLayout. inflate builds that root and adds it to a parent only when asked.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import np.NPFog;

public final class ActivityDebugContainerBinding implements ViewBinding {
    public final RelativeLayout rootLayout;

    public ActivityDebugContainerBinding(RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityDebugContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDebugContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false; the addView below attaches only when attachToParent is true,
        // which then needs a non-null parent.
        View root = inflater.inflate(NPFog.d(2124732479), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDebugContainerBinding bind(@NonNull View rootView) {
        // With no child lookups, this is the only check. A null root fails here with the message
        // "rootView" rather than at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of another class throws ClassCastException at this cast.
        return new ActivityDebugContainerBinding((RelativeLayout) rootView);
    }
}
