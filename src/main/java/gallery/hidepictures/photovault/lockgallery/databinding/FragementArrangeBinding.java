/*
 * Binds an arrange screen layout with a FrameLayout root to an ImageView and a CustomImageView.
 * bind casts the root before any lookup, then finds imageView and photoView and throws
 * NullPointerException naming the first one absent. The root is passed to the constructor twice,
 * so rootView and ivPreview are the same FrameLayout.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.biz.organize.CustomImageView;

import np.NPFog;

public final class FragementArrangeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final CustomImageView customImageView;

    @NonNull
    public final FrameLayout ivPreview;

    @NonNull
    public final ImageView imageView;

    /**
     * Arguments go in the order root, preview container, image view, custom image view; the fourth
     * becomes customImageView even though that field is declared second.
     */
    public FragementArrangeBinding(
            @NonNull FrameLayout frameLayout,
            @NonNull FrameLayout frameLayout2,
            @NonNull ImageView imageView,
            @NonNull CustomImageView customImageView2
    ) {
        this.rootView = frameLayout;
        this.ivPreview = frameLayout2;
        this.imageView = imageView;
        this.customImageView = customImageView2;
    }

    @NonNull
    public static FragementArrangeBinding bind(@NonNull View view) {
        // The cast comes first here, so a root that is not a FrameLayout throws ClassCastException
        // before any child ID is checked.
        FrameLayout frameLayout = (FrameLayout) view;

        int i = R.id.imageView;
        ImageView view2 = (ImageView) AppUtils.findViewByIdRecursive(i, view);
        if (view2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        // The ID photoView fills the customImageView field, and the cast requires the layout to
        // hold the organize package's CustomImageView under that ID.
        i = R.id.photoView;
        CustomImageView view3 = (CustomImageView) AppUtils.findViewByIdRecursive(i, view);
        if (view3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        FragementArrangeBinding binding = new FragementArrangeBinding(
                frameLayout, frameLayout, view2, view3
        );

        return binding;
    }

    @NonNull
    public static FragementArrangeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @SuppressLint("MissingInflatedId")
    @NonNull
    public static FragementArrangeBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean z
    ) {

        // The view is inflated detached so that bind receives the FrameLayout root. z then
        // attaches it to viewGroup, which must be non-null in that case.
        View view = layoutInflater.inflate(
                NPFog.d(2124732694), viewGroup, false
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
