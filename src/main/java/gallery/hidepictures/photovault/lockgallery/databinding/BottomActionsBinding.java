/*
 * Wraps an inflated tree whose ConstraintLayout root must contain fourteen ImageViews. inflate
 * builds the tree from the NPFog.d layout id, and bind checks each id in ascending order. None of
 * the image views is kept, so users of the binding reach them only through the root. The root is
 * cast before any lookup, so a root of another type fails at once with ClassCastException.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import np.NPFog;

public final class BottomActionsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public BottomActionsBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static BottomActionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomActionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; with attachToParent true the root is added via addView, which
    // needs a non-null parent.
    View root = inflater.inflate(NPFog.d(2124732491), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomActionsBinding bind(View rootView) {
    // Cast first: unlike the other bindings here, the root type is settled before any child is
    // looked up.
    ConstraintLayout root = (ConstraintLayout) rootView;
    int id;
    // Each step records its id before the lookup. A null result breaks to the throw with that id,
    // so only the first missing view of the fourteen is reported, even if several are absent.
    missingId: {
      id = 2131362032;
      if ((ImageView) AppUtils.findViewByIdRecursive(2131362032, rootView) == null) {
        break missingId;
      }

      id = 2131362033;
      if ((ImageView) AppUtils.findViewByIdRecursive(2131362033, rootView) == null) {
        break missingId;
      }

      id = 2131362034;
      if ((ImageView) AppUtils.findViewByIdRecursive(2131362034, rootView) == null) {
        break missingId;
      }

      id = 2131362036;
      if ((ImageView) AppUtils.findViewByIdRecursive(2131362036, rootView) == null) {
        break missingId;
      }

      id = 2131362037;
      if ((ImageView) AppUtils.findViewByIdRecursive(2131362037, rootView) == null) {
        break missingId;
      }

      id = 2131362039;
      if ((ImageView) AppUtils.findViewByIdRecursive(2131362039, rootView) == null) {
        break missingId;
      }

      id = 2131362041;
      if ((ImageView) AppUtils.findViewByIdRecursive(2131362041, rootView) == null) {
        break missingId;
      }

      id = 2131362042;
      if ((ImageView) AppUtils.findViewByIdRecursive(2131362042, rootView) == null) {
        break missingId;
      }

      id = 2131362043;
      if ((ImageView) AppUtils.findViewByIdRecursive(2131362043, rootView) == null) {
        break missingId;
      }

      id = 2131362044;
      if ((ImageView) AppUtils.findViewByIdRecursive(2131362044, rootView) == null) {
        break missingId;
      }

      id = 2131362046;
      if ((ImageView) AppUtils.findViewByIdRecursive(2131362046, rootView) == null) {
        break missingId;
      }

      id = 2131362047;
      if ((ImageView) AppUtils.findViewByIdRecursive(2131362047, rootView) == null) {
        break missingId;
      }

      id = 2131362049;
      if ((ImageView) AppUtils.findViewByIdRecursive(2131362049, rootView) == null) {
        break missingId;
      }

      id = 2131362052;
      if ((ImageView) AppUtils.findViewByIdRecursive(2131362052, rootView) == null) {
        break missingId;
      }

      return new BottomActionsBinding(root);
    }
    // Example: if 2131362036 is absent, the checks for 2131362032 to 2131362034 pass, id becomes
    // 2131362036, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
