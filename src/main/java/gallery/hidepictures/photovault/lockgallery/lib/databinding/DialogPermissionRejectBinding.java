/*
 * Binds the permission-reject dialog layout inside a NestedScrollView root, checking for two
 * buttons, an icon and two text views. bind looks them up in a fixed order and throws, naming the
 * first id it cannot find. The finished binding exposes only the root and the two buttons. The
 * icon and text views are verified but not kept, so callers who need them must find them again.
 */
package gallery.hidepictures.photovault.lockgallery.lib.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogPermissionRejectBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TypeFaceButton firstButton;

  @NonNull
  public final TypeFaceButton secondButton;

  public DialogPermissionRejectBinding(@NonNull NestedScrollView rootView,
      @NonNull TypeFaceButton firstButton, @NonNull TypeFaceButton secondButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionRejectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionRejectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false in the inflater call, so the inflated root (not the parent) comes back
    // and is passed to bind. The parent supplies layout params only.
    View root = inflater.inflate(NPFog.d(2124732594), parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionRejectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id is assigned before its lookup. If both buttons are found but 2131362771 is not, the
    // message names that id.
    missingId: {
      id = 2131362119;
      TypeFaceButton firstButton = (TypeFaceButton) AppUtils.findViewByIdRecursive(id, rootView);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131362137;
      TypeFaceButton secondButton = (TypeFaceButton) AppUtils.findViewByIdRecursive(id, rootView);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131362771;
      // The icon and both text views below are required for bind to succeed, but none of them is
      // stored in the binding.
      ImageView icon = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (icon == null) {
        break missingId;
      }

      id = 2131363349;
      TypeFaceTextView messageText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (messageText == null) {
        break missingId;
      }

      id = 2131364126;
      TypeFaceTextView messageText2 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (messageText2 == null) {
        break missingId;
      }

      // The cast happens after all lookups, so a root that is not a NestedScrollView throws
      // ClassCastException.
      return new DialogPermissionRejectBinding((NestedScrollView) rootView, firstButton,
          secondButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
