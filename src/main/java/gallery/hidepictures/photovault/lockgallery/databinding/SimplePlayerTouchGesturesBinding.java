/*
 * Binds a player touch-gestures overlay whose root is a RelativeLayout, keeping only the root.
 * bind looks up ten children in order (text views, layouts, image views and progress bars), stops
 * at the first absent one and reports it. The children it finds are discarded, so the binding
 * proves they exist but does not hand them out.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import np.NPFog;

public final class SimplePlayerTouchGesturesBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Stores the root without checks; bind is the path that verified the children.
   */
  public SimplePlayerTouchGesturesBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SimplePlayerTouchGesturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimplePlayerTouchGesturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false leaves attaching to the addView below while the parent still supplies
    // layout params.
    View root = inflater.inflate(NPFog.d(2124732973), parent, false);
    // When true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimplePlayerTouchGesturesBinding bind(@NonNull View rootView) {
    // Every listed child is required; the first missing one is reported by its resource name.
    int id;
    // Every break leaves with id set to the failed lookup, skipping the constructor.
    missingId: {
      id = 2131361948;
      TextView audioProgressText = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (audioProgressText == null) {
        break missingId;
      }

      id = 2131361949;
      // Casts like this throw ClassCastException, not the missing-view error, when the id belongs
      // to a view of another class.
      LinearLayout bgEffectLeft = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (bgEffectLeft == null) {
        break missingId;
      }

      id = 2131361964;
      LinearLayout bgEffectRight = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (bgEffectRight == null) {
        break missingId;
      }

      id = 2131361965;
      AppCompatImageView leftTouchFingerPic =
          (AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (leftTouchFingerPic == null) {
        break missingId;
      }

      id = 2131361966;
      TextView leftTouchProgressText = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (leftTouchProgressText == null) {
        break missingId;
      }

      id = 2131362055;
      // The ProgressBar cast also accepts subclasses, so any ProgressBar subclass under this id
      // passes.
      ProgressBar pbLeft = (ProgressBar) AppUtils.findViewByIdRecursive(id, rootView);
      if (pbLeft == null) {
        break missingId;
      }

      id = 2131362056;
      LinearLayout pbLeftImage = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (pbLeftImage == null) {
        break missingId;
      }

      id = 2131362969;
      AppCompatImageView rightTouchFingerPic =
          (AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (rightTouchFingerPic == null) {
        break missingId;
      }

      id = 2131363859;
      ProgressBar rightTouchProgress = (ProgressBar) AppUtils.findViewByIdRecursive(id, rootView);
      if (rightTouchProgress == null) {
        break missingId;
      }

      id = 2131363860;
      LinearLayout rightTouchProgressImage =
          (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (rightTouchProgressImage == null) {
        break missingId;
      }

      // The root cast comes after all ten lookups, so a non-RelativeLayout root throws
      // ClassCastException only once every child was found.
      return new SimplePlayerTouchGesturesBinding((RelativeLayout) rootView);
    }
    // The message carries the package:type/entry name of the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
