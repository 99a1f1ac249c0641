/*
 * Binds the ConstraintLayout page layout that ItemViewpagerLeftBinding also checks through its
 * include. inflate builds the tree and calls bind, which checks ten required ids in order and
 * keeps the first three found views as firstView, secondView and thirdView alongside the root. The
 * lookups use a labeled block so the first missing id is reported by resource name in a
 * NullPointerException. A wrong view type at any lookup fails with ClassCastException instead.
 */
package gallery.hidepictures.photovault.lockgallery.lib.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class ItemViewpagerLeftOneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * firstView, secondView and thirdView are typed as plain View, so callers must cast them to
   * reach widget-specific methods.
   */
  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final View thirdView;

  public ItemViewpagerLeftOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull View firstView, @NonNull View secondView, @NonNull View thirdView) {
    this.rootView = rootView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewpagerLeftOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null since addView is called on it.
   */
  @NonNull
  public static ItemViewpagerLeftOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(NPFog.d(2124732795), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewpagerLeftOneBinding bind(@NonNull View rootView) {
    // Lookups run in a fixed order and stop at the first null, so with two ids missing only the
    // earlier one is reported. For example, if both 2131362050 and 2131364100 are absent, the
    // message names 2131362050.
    int id;
    missingId: {
      View firstView = AppUtils.findViewByIdRecursive(2131362007, rootView);
      if (firstView == null) {
        id = 2131362007;
        break missingId;
      }

      id = 2131362008;
      View secondView = AppUtils.findViewByIdRecursive(2131362008, rootView);
      if (secondView == null) {
        break missingId;
      }

      id = 2131362009;
      View thirdView = AppUtils.findViewByIdRecursive(2131362009, rootView);
      if (thirdView == null) {
        break missingId;
      }

      id = 2131362011;
      ImageView textView = (ImageView) AppUtils.findViewByIdRecursive(2131362011, rootView);;
      if (textView == null) {
        break missingId;
      }

      id = 2131362050;
      // The Space cast requires this id to map to a Space in the layout; any other widget type
      // throws ClassCastException here.
      Space textView2 = (Space) AppUtils.findViewByIdRecursive(2131362050, rootView);;
      if (textView2 == null) {
        break missingId;
      }

      id = 2131362668;
      ImageView firstImage = (ImageView) AppUtils.findViewByIdRecursive(2131362668, rootView);;
      if (firstImage == null) {
        break missingId;
      }

      id = 2131362792;
      ImageView secondImage = (ImageView) AppUtils.findViewByIdRecursive(2131362792, rootView);;
      if (secondImage == null) {
        break missingId;
      }

      id = 2131362797;
      ImageView thirdImage = (ImageView) AppUtils.findViewByIdRecursive(2131362797, rootView);;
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

      // The root cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemViewpagerLeftOneBinding((ConstraintLayout) rootView,
          firstView, secondView, thirdView);
    }
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
