/*
 * Binds a layout with a RelativeLayout root and exposes only that root. bind still requires two
 * edit fields, two labels and a checkbox by id and throws naming the first one missing, so the
 * layout must contain all five; callers reach them through getRoot.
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

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyAppCompatCheckbox;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyEditText;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView;

import np.NPFog;

public final class DialogResizeImageBinding implements ViewBinding {

  /**
   * The only field, so a caller that needs the inputs must look them up under this root.
   */
  @NonNull
  public final RelativeLayout rootView;

  public DialogResizeImageBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResizeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResizeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only informs layout params here; addView attaches the root when
    // attachToParent is true.
    View root = inflater.inflate(NPFog.d(2124732577), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResizeImageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = 2131362800;
      // Ids 2131362800, 2131362801, 2131362817 and 2131362818 are also required by
      // DialogResizeImageWithPathBinding, which casts the labels to TypeFaceTextView instead of
      // MyTextView; the two layouts share ids, but each binding casts them to its own types.
      MyEditText resizeDialogHeightEt = (MyEditText) AppUtils.findViewByIdRecursive(2131362800, rootView);
      if (resizeDialogHeightEt == null) {
        break missingId;
      }

      id = 2131362801;
      MyTextView resizeDialogHeightLabel = (MyTextView) AppUtils.findViewByIdRecursive(2131362801, rootView);
      if (resizeDialogHeightLabel == null) {
        break missingId;
      }

      id = 2131362817;
      MyEditText resizeDialogWidthEt = (MyEditText) AppUtils.findViewByIdRecursive(2131362817, rootView);
      if (resizeDialogWidthEt == null) {
        break missingId;
      }

      id = 2131362818;
      MyTextView resizeDialogWidthLabel = (MyTextView) AppUtils.findViewByIdRecursive(2131362818, rootView);
      if (resizeDialogWidthLabel == null) {
        break missingId;
      }

      id = 2131363029;
      // The fifth and last check, on 2131363029; with the four earlier views present, a missing
      // checkbox is the one named in the exception.
      MyAppCompatCheckbox resizeHeightKeepAspectRatio = (MyAppCompatCheckbox) AppUtils.findViewByIdRecursive(2131363029, rootView);
      if (resizeHeightKeepAspectRatio == null) {
        break missingId;
      }

      return new DialogResizeImageBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
