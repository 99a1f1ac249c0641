/*
 * Wraps an inflated layout whose root is a FrameLayout, after bind confirms that an ImageView, two
 * TextViews and a LinearLayout exist under fixed ids. inflate builds the tree and passes it to
 * bind. bind checks the four children in a fixed order and stops at the first one that
 * AppUtils.findViewByIdRecursive returns as null. Otherwise it returns a binding that stores only
 * the root.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import np.NPFog;

public final class LayoutNotifyMemCleanWithBgExpandedCHuaweiBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LayoutNotifyMemCleanWithBgExpandedCHuaweiBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotifyMemCleanWithBgExpandedCHuaweiBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params are generated for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotifyMemCleanWithBgExpandedCHuaweiBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Adding to it is left to the next
    // step, which needs a non-null parent.
    View root = inflater.inflate(NPFog.d(2124732803), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotifyMemCleanWithBgExpandedCHuaweiBinding bind(@NonNull View rootView) {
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

      id = 2131363701;
      // Example: if the first three lookups succeed and this one returns null, id is still
      // 2131363701 and the exception names that resource.
      LinearLayout linearLayout = (LinearLayout) AppUtils.findViewByIdRecursive(2131363701, rootView);
      if (linearLayout == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, so a root of another type only fails once all four
      // children are found.
      return new LayoutNotifyMemCleanWithBgExpandedCHuaweiBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
