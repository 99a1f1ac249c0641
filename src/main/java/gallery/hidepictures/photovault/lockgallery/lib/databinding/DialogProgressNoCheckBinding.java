/*
 * Binds a progress dialog layout in the same way as DialogProgressBinding, with the same required
 * ProgressBar id but a different layout resource. bind throws naming that id if the bar is
 * missing; otherwise it keeps only the LinearLayout root.
 */
package gallery.hidepictures.photovault.lockgallery.lib.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import np.NPFog;

public final class DialogProgressNoCheckBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DialogProgressNoCheckBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressNoCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressNoCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root, not the parent, is returned and passed to bind. The
    // parent only supplies layout params.
    View root = inflater.inflate(NPFog.d(2124732586), parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressNoCheckBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required view when it is missing.
    int id;
    missingId: {
      id = 2131363233;
      ProgressBar progressBar = (ProgressBar) AppUtils.findViewByIdRecursive(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      // The progress bar serves only as a presence check. The root cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new DialogProgressNoCheckBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
