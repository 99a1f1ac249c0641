/*
 * Turns a small tips layout into a typed holder for its root LinearLayout and tips text. Both
 * inflate overloads end in bind, which looks up the tips text and then a triangle ImageView, stops
 * at the first one that is absent, and otherwise builds the binding. The triangle is required but
 * not kept.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class RecycleTipsSmallLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TypeFaceTextView tipsText;

  public RecycleTipsSmallLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TypeFaceTextView tipsText) {
    this.rootView = rootView;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleTipsSmallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleTipsSmallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from the parent
    // without adding the view. The addView below does the attaching, so bind always receives the
    // inflated root itself.
    View root = inflater.inflate(NPFog.d(2124732981), parent, false);
    // Attaching needs a non-null parent; the one-argument overload passes null together with
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleTipsSmallLayoutBinding bind(@NonNull View rootView) {
    // Every listed child is required; the first missing one is reported by its resource name.
    int id;
    // Each break leaves this block with id still naming the lookup that failed, skipping the
    // constructor call.
    missingId: {
      id = 2131363440;
      TypeFaceTextView tipsText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (tipsText == null) {
        break missingId;
      }

      id = 2131363441;
      ImageView triangle = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (triangle == null) {
        break missingId;
      }

      // The root cast happens only after both lookups, so a root that is not a LinearLayout throws
      // ClassCastException once both children were found.
      return new RecycleTipsSmallLayoutBinding((LinearLayout) rootView, tipsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
