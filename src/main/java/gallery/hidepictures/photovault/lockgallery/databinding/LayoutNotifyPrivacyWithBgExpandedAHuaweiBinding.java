/*
 * Wraps an inflated FrameLayout tree after bind finds four children under fixed ids. A
 * LinearLayout comes first, followed by the two ImageViews and the TextView that
 * LayoutNotifyPrivacyWithBgExpandedABinding also checks. inflate creates the tree and delegates to
 * bind, and the resulting binding stores only the root.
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

public final class LayoutNotifyPrivacyWithBgExpandedAHuaweiBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LayoutNotifyPrivacyWithBgExpandedAHuaweiBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotifyPrivacyWithBgExpandedAHuaweiBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotifyPrivacyWithBgExpandedAHuaweiBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is accepted here; only the attach step below needs one.
    View root = inflater.inflate(NPFog.d(2124732863), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotifyPrivacyWithBgExpandedAHuaweiBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // This check runs first, so when several children are missing, the error names this one.
      id = 2131362004;
      LinearLayout linearLayout = (LinearLayout) AppUtils.findViewByIdRecursive(2131362004, rootView);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131362588;
      ImageView imageView = (ImageView) AppUtils.findViewByIdRecursive(2131362588, rootView);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362589;
      ImageView secondImageView = (ImageView) AppUtils.findViewByIdRecursive(2131362589, rootView);
      if (secondImageView == null) {
        break missingId;
      }

      id = 2131362591;
      TextView textView = (TextView) AppUtils.findViewByIdRecursive(2131362591, rootView);
      if (textView == null) {
        break missingId;
      }

      // The FrameLayout cast runs after all four lookups, so a wrong root type is only detected
      // once every child exists.
      return new LayoutNotifyPrivacyWithBgExpandedAHuaweiBinding((FrameLayout) rootView);
    }
    // Example: if the LinearLayout and both ImageViews are found but the last lookup is null, id
    // holds 2131362591 and that resource's name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
