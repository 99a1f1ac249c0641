/*
 * Inflates the media holder layout and confirms that a nested bottom-actions section and two other
 * views exist. It exposes the RelativeLayout root, a FrameLayout and an ImageView. bind validates
 * the nested section through BottomActionsBinding.bind before checking its own views, so a problem
 * there surfaces first.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

@SuppressWarnings("all")
public final class FragmentHolderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found under R.id.frameLayout.
   */
  @NonNull
  public final FrameLayout frameLayout2;

  /**
   * Found under R.id.thumbnailView.
   */
  @NonNull
  public final ImageView imageView;

  public FragmentHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayout2, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.frameLayout2 = frameLayout2;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching below requires it to be non-null.
    View root = inflater.inflate(NPFog.d(2124732679), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHolderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.layoutMedia;
      // Fetched as a plain View because only BottomActionsBinding needs this subtree.
      View bottomActions = AppUtils.findViewByIdRecursive(id, rootView);
      if (bottomActions == null) {
        break missingId;
      }
      // The nested binding is built and then dropped. Any exception it throws for its own views
      // propagates out of this bind unchanged.
      BottomActionsBinding.bind(bottomActions);

      // The root type is checked only after layoutMedia passes, so a missing layoutMedia is
      // reported even when the root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.frameLayout;
      FrameLayout frameLayout2 = (FrameLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.thumbnailView;
      ImageView imageView = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (imageView == null) {
        break missingId;
      }

      return new FragmentHolderBinding(rootLayout, frameLayout2, imageView);
    }
    // If thumbnailView is absent, id is R.id.thumbnailView here and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
