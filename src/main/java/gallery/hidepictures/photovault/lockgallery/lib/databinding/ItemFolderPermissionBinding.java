/*
 * Wraps a ConstraintLayout item layout so callers get its root and one child view as typed fields.
 * inflate builds the view tree from a layout resource and hands it to bind. bind checks that five
 * required ids are present before constructing the binding, and only rootView and permissionView
 * are stored. A missing id ends bind with a NullPointerException naming that resource, so a layout
 * edit that drops or renames one of these ids fails at bind time.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class ItemFolderPermissionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View permissionView;

  /**
   * Stores the two views as given; the static bind is the path that checks them first.
   */
  public ItemFolderPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View permissionView) {
    this.rootView = rootView;
    this.permissionView = permissionView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFolderPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and adds the view afterwards, so when attachToParent is
   * true, parent must be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static ItemFolderPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(NPFog.d(2124732753), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFolderPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out leaves id holding the id that was not
    // found. For example, a null at the second lookup leaves 2131362669 for the message below.
    missingId: {
      View permissionView = AppUtils.findViewByIdRecursive(2131362006, rootView);
      if (permissionView == null) {
        id = 2131362006;
        break missingId;
      }

      id = 2131362669;
      TypeFaceTextView textView = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131362669, rootView);;
      if (textView == null) {
        break missingId;
      }

      id = 2131362794;
      ImageView textView2 = (ImageView) AppUtils.findViewByIdRecursive(2131362794, rootView);;
      if (textView2 == null) {
        break missingId;
      }

      id = 2131362797;
      ImageView textView3 = (ImageView) AppUtils.findViewByIdRecursive(2131362797, rootView);;
      if (textView3 == null) {
        break missingId;
      }

      id = 2131362869;
      ImageView imageView = (ImageView) AppUtils.findViewByIdRecursive(2131362869, rootView);;
      if (imageView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemFolderPermissionBinding((ConstraintLayout) rootView,
          permissionView);
    }
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
