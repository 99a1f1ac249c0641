/*
 * Binds a layout with a ConstraintLayout root: bind requires six children and keeps three of them,
 * alongside the root, as final fields. Both inflate overloads end in bind, which checks the
 * children in a fixed order and throws a NullPointerException for the first one it cannot find.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class LayoutCameraPermissionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TypeFaceTextView titleText;

  /**
   * Parameter order differs from field order: the ImageView comes first and the root third, so
   * callers must pass arguments by this signature, not by the field list.
   */
  public LayoutCameraPermissionBinding(@NonNull ImageView imageView,
      @NonNull TextView descriptionText, @NonNull ConstraintLayout rootView,
      @NonNull TypeFaceTextView titleText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.imageView = imageView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout's own root.
    View root = inflater.inflate(NPFog.d(2124732772), parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraPermissionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = 2131362899;
      ImageView botPesImage = (ImageView) AppUtils.findViewByIdRecursive(2131362899, rootView);
      if (botPesImage == null) {
        break missingId;
      }

      id = 2131362938;
      // Checked only; this view is not stored.
      ImageView burstModeImage = (ImageView) AppUtils.findViewByIdRecursive(2131362938, rootView);
      if (burstModeImage == null) {
        break missingId;
      }

      id = 2131364192;
      TypeFaceTextView titleText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364192, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364212;
      // For example, if the first three views are found and this lookup returns null, the thrown
      // message names this lookup's resource, the value just stored in id.
      TypeFaceTextView timerText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364212, rootView);
      if (timerText == null) {
        break missingId;
      }

      id = 2131364228;
      // A plain TextView here, unlike the TypeFaceTextView lookups around it; it becomes
      // descriptionText.
      TextView tvContent = (TextView) AppUtils.findViewByIdRecursive(2131364228, rootView);
      if (tvContent == null) {
        break missingId;
      }

      id = 2131364278;
      TypeFaceTextView tvOk = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364278, rootView);
      if (tvOk == null) {
        break missingId;
      }

      // Of the six lookups only botPesImage, tvContent and titleText are kept; burstModeImage,
      // timerText and tvOk were checked for presence only.
      return new LayoutCameraPermissionBinding(botPesImage, tvContent,
          (ConstraintLayout) rootView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
