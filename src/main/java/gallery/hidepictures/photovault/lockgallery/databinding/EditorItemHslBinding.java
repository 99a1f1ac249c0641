/*
 * Binds an inflated item view with a FrameLayout root to typed fields for a ColorRadioButton and
 * an AppCompatImageView. Both inflate overloads pass through bind, which looks up the two required
 * children and throws if either is absent, then casts the root. The root is stored twice, as
 * rootView and as cpContainer, so those two fields refer to the same FrameLayout object.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bramerel.edit.view.ColorRadioButton;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

public final class EditorItemHslBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ColorRadioButton colorRadioButton;

    @NonNull
    public final FrameLayout cpContainer;

    @NonNull
    public final AppCompatImageView shapeImageView;

    /**
     * Parameter order differs from field order: the fourth argument, not the second, becomes
     * cpContainer, and bind passes the root in both the first and fourth positions.
     */
    public EditorItemHslBinding(
            @NonNull FrameLayout frameLayout,
            @NonNull ColorRadioButton colorRadioButton,
            @NonNull AppCompatImageView imageView,
            @NonNull FrameLayout frameLayout2
    ) {
        this.rootView = frameLayout;
        this.colorRadioButton = colorRadioButton;
        this.shapeImageView = imageView;
        this.cpContainer = frameLayout2;
    }

    @NonNull
    public static EditorItemHslBinding bind(@NonNull View view) {

        int i = R.id.colorRadioButton;
        // Each lookup goes through AppUtils.findViewByIdRecursive starting at the given view. A
        // null result throws a NullPointerException whose message carries the full resource name
        // from getResourceName (a string of the form package:id/colorRadioButton) rather than the
        // raw integer.
        ColorRadioButton view2 = (ColorRadioButton) AppUtils.findViewByIdRecursive(i, view);
        if (view2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        i = R.id.shapeImageView;
        AppCompatImageView view3 = (AppCompatImageView) AppUtils.findViewByIdRecursive(i, view);
        if (view3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        // The cast throws ClassCastException if the root is not a FrameLayout; it runs after both
        // child lookups, so a missing child is reported before a wrong root type.
        FrameLayout frameLayout = (FrameLayout) view;
        EditorItemHslBinding binding = new EditorItemHslBinding(
                frameLayout, view2, view3, frameLayout
        );

        return binding;
    }

    @NonNull
    public static EditorItemHslBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @SuppressLint("MissingInflatedId")
    @NonNull
    public static EditorItemHslBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean z
    ) {

        // attachToRoot is false, so the inflater returns the item root itself, which bind needs
        // for its cast, and the parent only supplies layout params. When z is true the item is
        // attached below, and viewGroup must then be non-null or addView throws.
        View view = layoutInflater.inflate(
                NPFog.d(2124732652), viewGroup, false
        );
        if (z) {
            viewGroup.addView(view);
        }

        return bind(
                view
        );
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
