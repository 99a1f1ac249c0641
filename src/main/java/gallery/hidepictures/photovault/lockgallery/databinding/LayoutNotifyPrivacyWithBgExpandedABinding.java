/*
 * Wraps an inflated LinearLayout tree after bind checks that two ImageViews and one TextView exist
 * under fixed ids. The ids match those in the other notification bindings here, but in this layout
 * the second one must be an ImageView instead of a TextView. inflate builds the tree and hands it
 * to bind, which returns a binding storing only the root or throws.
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

public final class LayoutNotifyPrivacyWithBgExpandedABinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutNotifyPrivacyWithBgExpandedABinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotifyPrivacyWithBgExpandedABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotifyPrivacyWithBgExpandedABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next step, so bind always receives the inflated root itself rather
    // than the parent.
    View root = inflater.inflate(NPFog.d(2124732862), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotifyPrivacyWithBgExpandedABinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    LinearLayout rootLayout = (LinearLayout) rootView;
    int id;
    missingId: {
      id = 2131362588;
      ImageView imageView = (ImageView) AppUtils.findViewByIdRecursive(2131362588, rootView);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362589;
      // A TextView under this id, as the other notification bindings expect, throws
      // ClassCastException here.
      ImageView secondImageView = (ImageView) AppUtils.findViewByIdRecursive(2131362589, rootView);
      if (secondImageView == null) {
        break missingId;
      }

      id = 2131362591;
      TextView textView = (TextView) AppUtils.findViewByIdRecursive(2131362591, rootView);
      if (textView == null) {
        break missingId;
      }

      // rootLayout was cast before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any child is checked.
      return new LayoutNotifyPrivacyWithBgExpandedABinding(rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
