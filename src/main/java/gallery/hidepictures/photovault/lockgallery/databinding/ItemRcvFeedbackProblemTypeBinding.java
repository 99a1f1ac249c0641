/*
 * Wraps a feedback problem-type row whose root is a ConstraintLayout and exposes only that root.
 * bind requires an AppCompatImageView and a TypeFaceTextView under the root, checked in that
 * order, but keeps neither. Both inflate overloads end in bind.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class ItemRcvFeedbackProblemTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemRcvFeedbackProblemTypeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRcvFeedbackProblemTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRcvFeedbackProblemTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; a true attachToParent then calls
    // addView, so it requires a non-null parent.
    View root = inflater.inflate(NPFog.d(2124732736), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRcvFeedbackProblemTypeBinding bind(@NonNull View rootView) {
    // Checks each required child in order; the id of the first missing one is reported.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another class throws ClassCastException
      // before a missing child can be reported.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = 2131362988;
      // imgChange and tvFeedBackProblem are checked for presence only; neither reaches the
      // constructor.
      AppCompatImageView imgChange = (AppCompatImageView) AppUtils.findViewByIdRecursive(2131362988, rootView);
      if (imgChange == null) {
        break missingId;
      }

      id = 2131364342;
      TypeFaceTextView tvFeedBackProblem = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364342, rootView);
      if (tvFeedBackProblem == null) {
        break missingId;
      }

      return new ItemRcvFeedbackProblemTypeBinding(constraintLayout);
    }
    // If imgChange is found but tvFeedBackProblem is not, id holds the second id and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
