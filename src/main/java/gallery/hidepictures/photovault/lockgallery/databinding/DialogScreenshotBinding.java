/*
 * Binds a layout with a RelativeLayout root that must contain a RoundedImageView under 2131362965.
 * inflate inflates without attaching, optionally adds the root to a parent and passes it to bind,
 * which checks that view and returns a binding exposing only the root.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.makeramen.roundedimageview.RoundedImageView;

import np.NPFog;

public final class DialogScreenshotBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  public DialogScreenshotBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params; addView attaches the root when
    // attachToParent is true.
    View root = inflater.inflate(NPFog.d(2124732636), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScreenshotBinding bind(@NonNull View rootView) {
    // The required view is looked up; its id is reported if it is missing.
    int id;
    missingId: {
      id = 2131362965;
      // A view of another class under this id throws ClassCastException instead of the
      // missing-view exception below.
      RoundedImageView screenshotDialogImage = (RoundedImageView) AppUtils.findViewByIdRecursive(2131362965, rootView);
      if (screenshotDialogImage == null) {
        break missingId;
      }

      return new DialogScreenshotBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
