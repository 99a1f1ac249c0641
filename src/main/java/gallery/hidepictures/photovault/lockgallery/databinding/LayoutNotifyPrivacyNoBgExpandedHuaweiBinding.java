/*
 * Wraps an inflated LinearLayout tree that bind checks for an ImageView and two TextViews, using
 * the same ids in the same order as LayoutNotifyPrivacyNoBgExpandedBinding. The two bindings
 * differ only in the layout resource they inflate. inflate passes the new tree to bind, which
 * either returns a binding holding only the root or throws, naming the first missing child.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import np.NPFog;

public final class LayoutNotifyPrivacyNoBgExpandedHuaweiBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutNotifyPrivacyNoBgExpandedHuaweiBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotifyPrivacyNoBgExpandedHuaweiBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotifyPrivacyNoBgExpandedHuaweiBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached. When attachToParent is true, the following addView appends it
    // to parent as the last child.
    View root = inflater.inflate(NPFog.d(2124732861), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotifyPrivacyNoBgExpandedHuaweiBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = 2131362588;
      ImageView imageView = (ImageView) AppUtils.findViewByIdRecursive(2131362588, rootView);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362589;
      TextView textView = (TextView) AppUtils.findViewByIdRecursive(2131362589, rootView);
      if (textView == null) {
        break missingId;
      }

      id = 2131362591;
      TextView secondTextView = (TextView) AppUtils.findViewByIdRecursive(2131362591, rootView);
      if (secondTextView == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast to LinearLayout happens last,
      // so a root of another type fails with ClassCastException.
      return new LayoutNotifyPrivacyNoBgExpandedHuaweiBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
