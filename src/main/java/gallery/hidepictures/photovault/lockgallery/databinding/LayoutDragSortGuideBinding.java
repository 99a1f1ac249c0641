/*
 * Binds a layout with a ConstraintLayout root: bind requires a LottieAnimationView, a Toolbar and
 * two TypeFaceTextViews, and keeps the animation view and one text view as fields. Each inflate
 * overload inflates without attaching, optionally adds the root to the parent, then calls bind.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class LayoutDragSortGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TypeFaceTextView titleText;

  /**
   * titleText receives the view bind finds as txtTitle.
   */
  public LayoutDragSortGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TypeFaceTextView titleText) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDragSortGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDragSortGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the view returned is the layout root that bind casts.
    View root = inflater.inflate(NPFog.d(2124732771), parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDragSortGuideBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = 2131363220;
      LottieAnimationView animationView = (LottieAnimationView) AppUtils.findViewByIdRecursive(2131363220, rootView);
      if (animationView == null) {
        break missingId;
      }

      id = 2131363872;
      // toolBar and txtAction are checked for presence only and then dropped.
      Toolbar toolBar = (Toolbar) AppUtils.findViewByIdRecursive(2131363872, rootView);
      if (toolBar == null) {
        break missingId;
      }

      id = 2131364337;
      TypeFaceTextView txtAction = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364337, rootView);
      if (txtAction == null) {
        break missingId;
      }

      id = 2131364351;
      // For example, with the first three views present and this one absent, id holds this value
      // and the message names its resource.
      TypeFaceTextView txtTitle = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364351, rootView);
      if (txtTitle == null) {
        break missingId;
      }

      return new LayoutDragSortGuideBinding((ConstraintLayout) rootView, animationView, txtTitle);
    }
    // getResourceName converts the stored id to a name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
