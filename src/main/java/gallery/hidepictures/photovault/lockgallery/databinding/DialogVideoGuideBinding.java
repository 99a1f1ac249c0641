/*
 * Binds a video-guide dialog whose root is a ConstraintLayout and exposes only that root. bind
 * checks eight children in a fixed order and keeps none of them, so each lookup only confirms that
 * the view exists and has the expected type. The first child that is missing ends binding with a
 * NullPointerException carrying its resource name. inflate builds the tree from the layout ID that
 * NPFog.d returns and sends it through the same check.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogVideoGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DialogVideoGuideBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps root as the layout's own top view for bind. The
    // optional attach is then done with addView.
    View root = inflater.inflate(NPFog.d(2124732618), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoGuideBinding bind(@NonNull View rootView) {
    // The root cast runs before any lookup. A root that is not a ConstraintLayout therefore throws
    // ClassCastException before any missing child could be reported.
    ConstraintLayout rootView_ = (ConstraintLayout) rootView;
    int id;
    // Each step stores its ID in id first, so a break leaves id pointing at the child that was not
    // found, for the message below.
    missingId: {
      id = R.id.begin_left;
      ImageView begin_left = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (begin_left == null) {
        break missingId;
      }

      id = R.id.begin_right;
      ImageView begin_right = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (begin_right == null) {
        break missingId;
      }

      id = R.id.circle;
      ImageView circle = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (circle == null) {
        break missingId;
      }

      id = R.id.tv_draw;
      TypeFaceTextView tvDraw = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (tvDraw == null) {
        break missingId;
      }

      id = R.id.tv_es;
      TypeFaceTextView tvEs = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (tvEs == null) {
        break missingId;
      }

      id = R.id.tv_here;
      TypeFaceTextView tvHere = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (tvHere == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TypeFaceTextView tvTo = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (tvTo == null) {
        break missingId;
      }

      // tv_to_1 is cast to AppCompatImageView. A view of another class under this ID throws
      // ClassCastException rather than reaching the null check.
      id = R.id.tv_to_1;
      AppCompatImageView tvTo_1 = (AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (tvTo_1 == null) {
        break missingId;
      }

      // Only the root is kept. All eight lookups above served as checks, and their results are
      // dropped here.
      return new DialogVideoGuideBinding(rootView_);
    }
    // For example, if tv_here is absent, the breaks skip tv_to and tv_to_1, and the message
    // carries tv_here's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
