/*
 * Wraps an inflated tree with a CardView root. bind requires two AppCompatImageViews, a
 * LottieAnimationView and two TypeFaceTextViews, and keeps none of them, so the binding holds only
 * the root. inflate builds the tree from the NPFog.d layout id and passes it to bind.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class CleanOverviewItemBinding implements ViewBinding {
  public final CardView rootView;

  public CleanOverviewItemBinding(CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static CleanOverviewItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CleanOverviewItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(NPFog.d(2124732537), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CleanOverviewItemBinding bind(View rootView) {
    int id;
    // Lookups run in the order written, not in id order: 2131362972 is checked before 2131362917.
    // The first null breaks out with id set to that view's id.
    missingId: {
      id = 2131362972;
      if ((AppCompatImageView) AppUtils.findViewByIdRecursive(2131362972, rootView) == null) {
        break missingId;
      }

      id = 2131362917;
      if ((AppCompatImageView) AppUtils.findViewByIdRecursive(2131362917, rootView) == null) {
        break missingId;
      }

      id = 2131363208;
      // Each lookup also casts, so a view of the wrong class under one of these ids throws
      // ClassCastException instead of the missing-view exception.
      if ((LottieAnimationView) AppUtils.findViewByIdRecursive(2131363208, rootView) == null) {
        break missingId;
      }

      id = 2131364313;
      if ((TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364313, rootView) == null) {
        break missingId;
      }

      id = 2131364434;
      if ((TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364434, rootView) == null) {
        break missingId;
      }

      // The CardView cast happens only after all five children are found, so a missing child is
      // reported before a wrong root type.
      return new CleanOverviewItemBinding((CardView) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
