/*
 * Binds a ConstraintLayout page layout and returns a binding that exposes only the root view.
 * inflate builds the tree from a layout resource and calls bind, which requires seven child ids to
 * resolve to views of the expected types before constructing the binding. A missing id produces a
 * NullPointerException naming its resource, and a wrong type produces a ClassCastException at its
 * cast.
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

public final class ItemViewpagerRightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemViewpagerRightBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewpagerRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ItemViewpagerRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(NPFog.d(2124732788), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewpagerRightBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that after a break it identifies the missing view. If only
    // 2131362798 is absent, the first four checks pass and the message names that resource.
    int id;
    missingId: {
      id = 2131362011;
      ImageView textView = (ImageView) AppUtils.findViewByIdRecursive(2131362011, rootView);;
      if (textView == null) {
        break missingId;
      }

      id = 2131362151;
      TypeFaceTextView textView2 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131362151, rootView);;
      if (textView2 == null) {
        break missingId;
      }

      id = 2131362792;
      ImageView firstImage = (ImageView) AppUtils.findViewByIdRecursive(2131362792, rootView);;
      if (firstImage == null) {
        break missingId;
      }

      id = 2131362793;
      ImageView secondImage = (ImageView) AppUtils.findViewByIdRecursive(2131362793, rootView);;
      if (secondImage == null) {
        break missingId;
      }

      id = 2131362798;
      ImageView thirdImage = (ImageView) AppUtils.findViewByIdRecursive(2131362798, rootView);;
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131364100;
      TypeFaceTextView firstLabel = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364100, rootView);;
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131364096;
      TypeFaceTextView secondLabel = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364096, rootView);;
      if (secondLabel == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the root cast then throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ItemViewpagerRightBinding((ConstraintLayout) rootView);
    }
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
