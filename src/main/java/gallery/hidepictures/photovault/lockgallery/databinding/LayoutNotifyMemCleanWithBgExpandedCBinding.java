/*
 * Wraps an inflated layout whose root is a LinearLayout, after bind confirms that an ImageView and
 * two TextViews exist under fixed ids. Both inflate overloads build the view tree and hand it to
 * bind, which either constructs the binding or throws. Only the root is stored, so callers reach
 * the children through getRoot. bind can also be called on a tree inflated elsewhere.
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

public final class LayoutNotifyMemCleanWithBgExpandedCBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutNotifyMemCleanWithBgExpandedCBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotifyMemCleanWithBgExpandedCBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotifyMemCleanWithBgExpandedCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so attaching happens in the next step, while a non-null
    // parent still supplies layout params. Passing attachToParent true with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(NPFog.d(2124732802), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotifyMemCleanWithBgExpandedCBinding bind(@NonNull View rootView) {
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

      // The root is cast only after all three checks pass, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new LayoutNotifyMemCleanWithBgExpandedCBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
