/*
 * Binds a LinearLayout layout that must contain a button and two images, yet keeps only the root.
 * bind still checks all three children in order and fails with a NullPointerException that names
 * the first one missing, so a layout without any of them cannot be bound. inflate builds the
 * layout and passes its root to bind.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import np.NPFog;

public final class ActivityImageEditSampleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityImageEditSampleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageEditSampleBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing id is reported.
    int id;
    // Each check can break out of this block, which skips the return and leads to the reporting
    // code with id set to the failing lookup.
    missingId: {
      id = 2131362093;
      Button button = (Button) AppUtils.findChildViewById(id, rootView);
      if (button == null) {
        break missingId;
      }

      id = 2131363768;
      ImageView image = (ImageView) AppUtils.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = 2131363769;
      ImageView imageResult = (ImageView) AppUtils.findChildViewById(id, rootView);
      if (imageResult == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException when the root is of another type.
      return new ActivityImageEditSampleBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityImageEditSampleBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives an unattached binding with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageEditSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent before bind runs, and bind searches
    // only under that root.
    View root = inflater.inflate(NPFog.d(2124732467), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
