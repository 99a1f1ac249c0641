/*
 * Binds a layout whose root is a ConstraintLayout and checks that four child views exist, but
 * keeps only the root in the binding. Both inflate overloads pass the freshly inflated root to
 * bind, which throws a NullPointerException naming the first child not found.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class LayoutBottomDialogChoosePhotoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutBottomDialogChoosePhotoBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomDialogChoosePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomDialogChoosePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's own root, whatever
    // parent is given.
    View root = inflater.inflate(NPFog.d(2124732778), parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomDialogChoosePhotoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = 2131363152;
      // Each lookup also casts, so a view with this id but of another type throws
      // ClassCastException rather than counting as missing.
      LinearLayout seperator = (LinearLayout) AppUtils.findViewByIdRecursive(2131363152, rootView);
      if (seperator == null) {
        break missingId;
      }

      id = 2131364308;
      TypeFaceTextView txtCamera = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364308, rootView);
      if (txtCamera == null) {
        break missingId;
      }

      // For example, if the first two lookups succeed and this one returns null, id stays at this
      // value and the error message names this resource.
      id = 2131364309;
      TypeFaceTextView txtChoosePhoto = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364309, rootView);
      if (txtChoosePhoto == null) {
        break missingId;
      }

      id = 2131364350;
      TypeFaceTextView txtFaceBook = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364350, rootView);
      if (txtFaceBook == null) {
        break missingId;
      }

      // The found children are dropped; only their presence is enforced before the root is
      // wrapped.
      return new LayoutBottomDialogChoosePhotoBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
