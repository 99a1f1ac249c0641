/*
 * Wraps an inflated view tree whose root must be a RelativeLayout. inflate builds the tree from
 * the layout id returned by NPFog.d and hands its root to bind, which checks that twelve child ids
 * are present before building the binding. Of the checked children only the FrameLayout under
 * 2131361889 is kept, as remoteViewFullScreen; the rest are looked up only to confirm they exist.
 * Callers that already hold an inflated tree can call bind directly.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import np.NPFog;

public final class AdExitAppBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final FrameLayout remoteViewFullScreen;

  public AdExitAppBinding(RelativeLayout rootView, FrameLayout remoteViewFullScreen) {
    this.rootView = rootView;
    this.remoteViewFullScreen = remoteViewFullScreen;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static AdExitAppBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  public static AdExitAppBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach. The parent is passed only so layout params can be
    // built from it, and attachment happens in the addView below. With attachToParent true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(NPFog.d(2124732503), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdExitAppBinding bind(View rootView) {
    int id;
    // Each step stores the id it is about to check before the lookup. A break out of this labelled
    // block therefore leaves id naming the first view found missing. The checks run in a fixed
    // order and stop at the first null.
    missingId: {
      id = 2131361879;
      if ((Button) AppUtils.findViewByIdRecursive(2131361879, rootView) == null) {
        break missingId;
      }

      id = 2131361885;
      if ((ImageView) AppUtils.findViewByIdRecursive(2131361885, rootView) == null) {
        break missingId;
      }

      id = 2131361886;
      if ((LinearLayout) AppUtils.findViewByIdRecursive(2131361886, rootView) == null) {
        break missingId;
      }

      id = 2131361888;
      if ((ImageView) AppUtils.findViewByIdRecursive(2131361888, rootView) == null) {
        break missingId;
      }

      id = 2131361889;
      FrameLayout remoteViewFullScreen = (FrameLayout) AppUtils.findViewByIdRecursive(2131361889, rootView);
      if (remoteViewFullScreen == null) {
        break missingId;
      }

      id = 2131361890;
      if ((LinearLayout) AppUtils.findViewByIdRecursive(2131361890, rootView) == null) {
        break missingId;
      }

      id = 2131361891;
      if ((LinearLayout) AppUtils.findViewByIdRecursive(2131361891, rootView) == null) {
        break missingId;
      }

      id = 2131361892;
      if ((TextView) AppUtils.findViewByIdRecursive(2131361892, rootView) == null) {
        break missingId;
      }

      id = 2131361897;
      if ((LinearLayout) AppUtils.findViewByIdRecursive(2131361897, rootView) == null) {
        break missingId;
      }

      id = 2131361898;
      if ((ImageView) AppUtils.findViewByIdRecursive(2131361898, rootView) == null) {
        break missingId;
      }

      id = 2131361899;
      if ((RelativeLayout) AppUtils.findViewByIdRecursive(2131361899, rootView) == null) {
        break missingId;
      }

      // The root is cast here, between the last two lookups. A root that is not a RelativeLayout
      // throws ClassCastException at this point, even when 2131361905 is also missing.
      RelativeLayout root = (RelativeLayout) rootView;

      id = 2131361905;
      if ((TextView) AppUtils.findViewByIdRecursive(2131361905, rootView) == null) {
        break missingId;
      }

      return new AdExitAppBinding(root, remoteViewFullScreen);
    }
    // Example: if the lookup for 2131361886 returns null, id still holds 2131361886 here, and the
    // message carries the resource name getResourceName gives for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
