/*
 * Checks a dialog layout for two required text views and wraps its LinearLayout root. Neither text
 * view is stored, so the binding exposes only getRoot.
 */
package gallery.hidepictures.photovault.lockgallery.lib.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogCannotPurchaseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DialogCannotPurchaseBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCannotPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCannotPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView, so parent only guides the layout params. With attachToParent
    // true, a null parent cannot be used.
    View root = inflater.inflate(NPFog.d(2124732568), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCannotPurchaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131363348;
      // A view of a different class here fails the cast before the null check runs.
      TypeFaceTextView upgradeButton = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (upgradeButton == null) {
        break missingId;
      }

      id = 2131364126;
      TypeFaceTextView upgradeMessage = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (upgradeMessage == null) {
        break missingId;
      }

      // This line is reached only when both lookups succeed. The found views go out of scope here.
      return new DialogCannotPurchaseBinding((LinearLayout) rootView);
    }
    // id keeps the last id tried, which is the one that failed. The resource name is resolved only
    // on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
