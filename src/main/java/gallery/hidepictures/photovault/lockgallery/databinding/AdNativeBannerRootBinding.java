/*
 * Wraps an inflated tree whose LinearLayout root must contain one child under 2131361903. inflate
 * builds the tree from the NPFog.d layout id, and bind checks that child before wrapping the root.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import np.NPFog;

public final class AdNativeBannerRootBinding implements ViewBinding {
  public final LinearLayout rootView;

  public AdNativeBannerRootBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static AdNativeBannerRootBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdNativeBannerRootBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(NPFog.d(2124732492), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdNativeBannerRootBinding bind(View rootView) {
    // With a single check no labelled block is needed: the id is named directly in the exception.
    // The found child is not stored.
    if ((LinearLayout) AppUtils.findViewByIdRecursive(2131361903, rootView) == null) {
      String missingId = rootView.getResources().getResourceName(2131361903);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast runs only after the child check passes, so a missing child is reported before
    // a wrong root type.
    return new AdNativeBannerRootBinding((LinearLayout) rootView);
  }
}
