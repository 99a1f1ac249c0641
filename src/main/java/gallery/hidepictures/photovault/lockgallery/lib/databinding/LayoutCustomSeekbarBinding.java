/*
 * Binds a FrameLayout layout that contains a CustomGradientSeekBar. inflate builds the tree and
 * calls bind, which requires the seek bar id to resolve. It then builds the binding with the root
 * view passed as both rootView and containerView, so the two fields refer to the same FrameLayout.
 */
package gallery.hidepictures.photovault.lockgallery.lib.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.CustomGradientSeekBar;

import np.NPFog;

public final class LayoutCustomSeekbarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerView;

  public LayoutCustomSeekbarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerView) {
    this.rootView = rootView;
    this.containerView = containerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, as addView is called on it.
   */
  @NonNull
  public static LayoutCustomSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(NPFog.d(2124732770), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomSeekbarBinding bind(@NonNull View rootView) {
    // The cast happens before the lookup, so a root that is not a FrameLayout throws
    // ClassCastException first.
    FrameLayout view = (FrameLayout) rootView;

    CustomGradientSeekBar seekBar = (CustomGradientSeekBar) AppUtils.findViewByIdRecursive(2131363787, rootView);;
    // A missing seek bar throws a NullPointerException naming its resource. A view of another type
    // under that id throws ClassCastException at the cast above.
    if (seekBar == null) {
      int missingId = 2131363787;
      String missingId2 = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    FrameLayout view2 = (FrameLayout) rootView;

    return new LayoutCustomSeekbarBinding((FrameLayout) view2, (FrameLayout) view);
  }
}
