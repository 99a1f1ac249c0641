/*
 * Checks a dialog layout for two text views under a RelativeLayout root and wraps the root alone.
 * Neither text view is stored, so callers look them up again through getRoot.
 */
package gallery.hidepictures.photovault.lockgallery.lib.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogDeleteWithRememberBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public DialogDeleteWithRememberBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteWithRememberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteWithRememberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached. With attachToParent true, parent must be non-null for
    // addView.
    View root = inflater.inflate(NPFog.d(2124732554), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteWithRememberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362385;
      // The MyTextView cast comes before the null test, so a view of another type under this id
      // throws ClassCastException.
      MyTextView skipQuestion = (MyTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (skipQuestion == null) {
        break missingId;
      }

      id = 2131362387;
      TypeFaceTextView content = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (content == null) {
        break missingId;
      }

      // This line is reached only after both lookups succeed. The RelativeLayout cast fails for
      // any other root type.
      return new DialogDeleteWithRememberBinding((RelativeLayout) rootView);
    }
    // Example: if the MyTextView is found but the TypeFaceTextView is not, id still holds the
    // second id and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
