/*
 * Binds a RelativeLayout dialog layout and returns a binding that exposes only the root. inflate
 * builds the tree from its layout resource and calls bind, which requires a MyTextView id and then
 * a TypeFaceTextView id to resolve before constructing the binding. A missing id ends bind with a
 * NullPointerException naming its resource.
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

public final class PrivateDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public PrivateDialogLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static PrivateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(NPFog.d(2124732931), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateDialogLayoutBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root of another type throws ClassCastException
    // before either id is checked.
    RelativeLayout relativeLayout = (RelativeLayout) rootView;
    int id;
    missingId: {
      id = 2131362385;
      MyTextView textView = (MyTextView) AppUtils.findViewByIdRecursive(2131362385, rootView);;
      if (textView == null) {
        break missingId;
      }

      // Reached only if 2131362385 resolved; if this one is missing, id holds 2131362387 for the
      // message.
      id = 2131362387;
      TypeFaceTextView textView2 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131362387, rootView);;
      if (textView2 == null) {
        break missingId;
      }

      return new PrivateDialogLayoutBinding(relativeLayout);
    }
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
