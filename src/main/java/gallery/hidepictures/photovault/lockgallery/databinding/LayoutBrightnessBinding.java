/*
 * Binds a layout with a LinearLayout root, requiring an ImageView and a ProgressBar inside it
 * without keeping either; the binding exposes only the root. inflate always routes through bind,
 * so a layout missing either child fails at inflation time with a NullPointerException that names
 * it.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import np.NPFog;

public final class LayoutBrightnessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutBrightnessBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBrightnessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrightnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the inflated root itself, not the parent.
    View root = inflater.inflate(NPFog.d(2124732779), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrightnessBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = 2131363026;
      // A null result from AppUtils.findViewByIdRecursive is what counts as missing; the cast
      // happens before the null check.
      ImageView brightnessIcon = (ImageView) AppUtils.findViewByIdRecursive(2131363026, rootView);
      if (brightnessIcon == null) {
        break missingId;
      }

      id = 2131363741;
      ProgressBar verticalProgressBar = (ProgressBar) AppUtils.findViewByIdRecursive(2131363741, rootView);
      if (verticalProgressBar == null) {
        break missingId;
      }

      return new LayoutBrightnessBinding((LinearLayout) rootView);
    }
    // getResourceName turns the stored numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
