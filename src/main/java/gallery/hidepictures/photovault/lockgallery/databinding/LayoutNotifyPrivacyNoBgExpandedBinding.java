/*
 * Wraps an inflated LinearLayout tree after confirming that it holds one ImageView and two
 * TextViews under fixed ids. The inflate overloads create the tree and delegate to bind, which
 * performs every child check before constructing the binding. The children are not kept, so
 * callers find them again through getRoot.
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

public final class LayoutNotifyPrivacyNoBgExpandedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutNotifyPrivacyNoBgExpandedBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotifyPrivacyNoBgExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotifyPrivacyNoBgExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null unless attachToParent is true, because addView is then called on it
    // directly.
    View root = inflater.inflate(NPFog.d(2124732860), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotifyPrivacyNoBgExpandedBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = 2131362588;
      // A view that exists under this id but is not an ImageView throws ClassCastException here
      // rather than the missing-view error.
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

      return new LayoutNotifyPrivacyNoBgExpandedBinding((LinearLayout) rootView);
    }
    // getResourceName can only build the message for ids the resources know; for any other id it
    // throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
