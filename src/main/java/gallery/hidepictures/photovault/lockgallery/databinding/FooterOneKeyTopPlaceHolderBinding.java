/*
 * Binds a placeholder footer layout that consists of a single FrameLayout. bind does no child
 * lookups: it casts the root and stores it as both rootView and layoutFooterContainer, so the two
 * fields refer to one object. inflate creates that view from a layout resource and passes it to
 * bind.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import np.NPFog;

public final class FooterOneKeyTopPlaceHolderBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout layoutFooterContainer;

    public FooterOneKeyTopPlaceHolderBinding(
            @NonNull FrameLayout frameLayout,
            @NonNull FrameLayout frameLayout2
    ) {
        this.rootView = frameLayout;
        this.layoutFooterContainer = frameLayout2;
    }

    @NonNull
    public static FooterOneKeyTopPlaceHolderBinding bind(@NonNull View view) {

        // A null view throws NullPointerException with the message rootView; otherwise the cast
        // below throws ClassCastException for any view that is not a FrameLayout.
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        FrameLayout frameLayout = (FrameLayout) view;

        FooterOneKeyTopPlaceHolderBinding binding = new FooterOneKeyTopPlaceHolderBinding(
                frameLayout, frameLayout
        );

        return binding;
    }

    @NonNull
    public static FooterOneKeyTopPlaceHolderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @SuppressLint("MissingInflatedId")
    @NonNull
    public static FooterOneKeyTopPlaceHolderBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean z
    ) {

        // The inflater does not attach the view, so it returns the FrameLayout itself for bind. If
        // z is set the view is then added to viewGroup, which must be non-null in that case.
        View view = layoutInflater.inflate(
                NPFog.d(2124732692), viewGroup, false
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
