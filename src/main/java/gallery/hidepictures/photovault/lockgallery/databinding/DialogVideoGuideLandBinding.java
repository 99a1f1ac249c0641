/*
 * Binds a second video-guide layout with a ConstraintLayout root. It requires the same eight
 * children as DialogVideoGuideBinding, except that tv_to_1 must be a BitmapImageView. inflate
 * takes its layout ID from NPFog.d with its own argument, then bind checks each child in order and
 * keeps only the root. The first missing child causes a NullPointerException naming its resource.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.R;
import androidx.appcompat.widget.BitmapImageView;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogVideoGuideLandBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DialogVideoGuideLandBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoGuideLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoGuideLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind always gets the layout root. The parent is attached to only when
    // attachToParent is true.
    View root = inflater.inflate(NPFog.d(2124732619), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoGuideLandBinding bind(@NonNull View rootView) {
    // Casting first means a wrong root class fails with ClassCastException before any child lookup
    // runs.
    ConstraintLayout rootView_ = (ConstraintLayout) rootView;
    int id;
    // id is updated before every lookup. On a break it holds the ID whose search came back null.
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

      // Here tv_to_1 must be a BitmapImageView. A view of another class throws ClassCastException
      // instead of producing the missing-ID message.
      id = R.id.tv_to_1;
      BitmapImageView tvTo_1 = (BitmapImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (tvTo_1 == null) {
        break missingId;
      }

      // None of the eight checked children is stored. The binding carries only the root.
      return new DialogVideoGuideLandBinding(rootView_);
    }
    // Reached only when a lookup returned null. The message uses the resource name of the last ID
    // stored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
