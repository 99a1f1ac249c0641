/*
 * Binds a layout with a ConstraintLayout root in which bind requires six child views but keeps
 * only the LottieAnimationView as a field. Both inflate overloads inflate without attaching, add
 * the root to the parent on request, and hand it to bind, which throws a NullPointerException
 * naming the first view it fails to find.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class LayoutDragSortStoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  public LayoutDragSortStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDragSortStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDragSortStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached at inflation so bind always receives the inflated root.
    View root = inflater.inflate(NPFog.d(2124732828), parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDragSortStoryBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = 2131362082;
      // btnCancel, cvEdit, toolbar, txtAction and txtTitle are required to exist but none is kept.
      TextView btnCancel = (TextView) AppUtils.findViewByIdRecursive(2131362082, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = 2131362760;
      // Cast to ImageView; a view of another class under this id throws ClassCastException rather
      // than being reported as missing.
      ImageView cvEdit = (ImageView) AppUtils.findViewByIdRecursive(2131362760, rootView);
      if (cvEdit == null) {
        break missingId;
      }

      id = 2131363220;
      // The third lookup; if it returns null, id is 2131363220 when the block breaks and the
      // message names that resource.
      LottieAnimationView animationView = (LottieAnimationView) AppUtils.findViewByIdRecursive(2131363220, rootView);
      if (animationView == null) {
        break missingId;
      }

      id = 2131363872;
      Toolbar toolbar = (Toolbar) AppUtils.findViewByIdRecursive(2131363872, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131364337;
      TypeFaceTextView txtAction = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364337, rootView);
      if (txtAction == null) {
        break missingId;
      }

      id = 2131364351;
      TypeFaceTextView txtTitle = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364351, rootView);
      if (txtTitle == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of another type throws ClassCastException.
      return new LayoutDragSortStoryBinding((ConstraintLayout) rootView, animationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
