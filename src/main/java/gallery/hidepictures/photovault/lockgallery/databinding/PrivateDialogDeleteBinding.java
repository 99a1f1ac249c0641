/*
 * Binds a dialog layout with negative and positive buttons, an icon and a message text. inflate
 * creates the views and calls bind, which checks four child ids in order and returns a binding
 * that exposes only the RelativeLayout root. The first missing id is reported in a
 * NullPointerException.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;

import np.NPFog;

public final class PrivateDialogDeleteBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public PrivateDialogDeleteBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Lookup order is btn_negative, btn_positive, iv_icon, tv_message, and id tracks the current one
   * so the error names the first absent view. For example, a layout that has both buttons but
   * lacks iv_icon reports iv_icon.
   */
  @NonNull
  public static PrivateDialogDeleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_negative;
      TypeFaceButton btnNegative = (TypeFaceButton) AppUtils.findViewByIdRecursive(R.id.btn_negative, rootView);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      TypeFaceButton btnPositive = (TypeFaceButton) AppUtils.findViewByIdRecursive(R.id.btn_positive, rootView);
      if (btnPositive == null) {
        break missingId;
      }

      // The root cast sits between the button lookups and the icon lookup, so a root that is not a
      // RelativeLayout throws ClassCastException only after both buttons are found.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) AppUtils.findViewByIdRecursive(R.id.iv_icon, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_message;
      MyTextView tvMessage = (MyTextView) AppUtils.findViewByIdRecursive(R.id.tv_message, rootView);
      if (tvMessage == null) {
        break missingId;
      }

      return new PrivateDialogDeleteBinding(rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PrivateDialogDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static PrivateDialogDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // NPFog.d supplies the layout resource id that is passed to the inflater.
    View root = inflater.inflate(NPFog.d(2124732930), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
