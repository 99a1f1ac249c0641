/*
 * Wraps the landscape video-speed popup layout for view binding. inflate turns the layout into
 * views, adds them to a parent if asked, and hands the root to bind. bind checks that seventeen
 * required child views exist under the root and returns a binding that keeps only the root
 * LinearLayout, so callers reach children through getRoot(). The first missing view ends in a
 * NullPointerException that names its resource id.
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
import androidx.appcompat.widget.AppCompatImageView;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class PopupVideoSpeedLandscapeBinding implements ViewBinding {
  /**
   * The inflated root and the only view this binding exposes.
   */
  @NonNull
  public final LinearLayout rootView;

  public PopupVideoSpeedLandscapeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Looks up each required id in a fixed order inside the labeled block. id is set before every
   * lookup, so on the first null the break leaves id holding the id of the view that failed.
   */
  @NonNull
  public static PopupVideoSpeedLandscapeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single failure exit: any missing view breaks out to the throw below,
    // and only a full pass through all seventeen lookups reaches the return.
    missingId: {
      id = R.id.ivLess05;
      AppCompatImageView ivLess05 = (AppCompatImageView) AppUtils.findViewByIdRecursive(R.id.ivLess05, rootView);
      if (ivLess05 == null) {
        break missingId;
      }

      id = R.id.llAdd;
      LinearLayout llAdd = (LinearLayout) AppUtils.findViewByIdRecursive(R.id.llAdd, rootView);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.ve025;
      AppCompatImageView ve025 = (AppCompatImageView) AppUtils.findViewByIdRecursive(R.id.ve025, rootView);
      if (ve025 == null) {
        break missingId;
      }

      id = R.id.ve05;
      AppCompatImageView ve05 = (AppCompatImageView) AppUtils.findViewByIdRecursive(R.id.ve05, rootView);
      if (ve05 == null) {
        break missingId;
      }

      id = R.id.ve1;
      AppCompatImageView ve1 = (AppCompatImageView) AppUtils.findViewByIdRecursive(R.id.ve1, rootView);
      if (ve1 == null) {
        break missingId;
      }

      id = R.id.ve2;
      AppCompatImageView ve2 = (AppCompatImageView) AppUtils.findViewByIdRecursive(R.id.ve2, rootView);
      if (ve2 == null) {
        break missingId;
      }

      id = R.id.ve_left;
      AppCompatImageView veLeft = (AppCompatImageView) AppUtils.findViewByIdRecursive(R.id.ve_left, rootView);
      if (veLeft == null) {
        break missingId;
      }

      id = R.id.ve_right;
      LinearLayout veRight = (LinearLayout) AppUtils.findViewByIdRecursive(R.id.ve_right, rootView);
      if (veRight == null) {
        break missingId;
      }

      id = R.id.text025;
      LinearLayout text025 = (LinearLayout) AppUtils.findViewByIdRecursive(R.id.text025, rootView);
      if (text025 == null) {
        break missingId;
      }

      id = R.id.text05;
      LinearLayout text05 = (LinearLayout) AppUtils.findViewByIdRecursive(R.id.text05, rootView);
      if (text05 == null) {
        break missingId;
      }

      id = R.id.text1x;
      LinearLayout text1x = (LinearLayout) AppUtils.findViewByIdRecursive(R.id.text1x, rootView);
      if (text1x == null) {
        break missingId;
      }

      id = R.id.text2x;
      LinearLayout text2x = (LinearLayout) AppUtils.findViewByIdRecursive(R.id.text2x, rootView);
      if (text2x == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after twelve lookups, so a root of another type raises
      // ClassCastException only if those twelve views are all found.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.tvAdd;
      TypeFaceTextView tvAdd = (TypeFaceTextView) AppUtils.findViewByIdRecursive(R.id.tvAdd, rootView);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvSpeedCurrent;
      TypeFaceTextView tvSpeedCurrent = (TypeFaceTextView) AppUtils.findViewByIdRecursive(R.id.tvSpeedCurrent, rootView);
      if (tvSpeedCurrent == null) {
        break missingId;
      }

      id = R.id.tvSpeedNumb1;
      TypeFaceTextView tvSpeedNumb1 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(R.id.tvSpeedNumb1, rootView);
      if (tvSpeedNumb1 == null) {
        break missingId;
      }

      id = R.id.tvSpeedNumb2;
      TypeFaceTextView tvSpeedNumb2 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(R.id.tvSpeedNumb2, rootView);
      if (tvSpeedNumb2 == null) {
        break missingId;
      }

      id = R.id.tvSpeedNumb3;
      TypeFaceTextView tvSpeedNumb3 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(R.id.tvSpeedNumb3, rootView);
      if (tvSpeedNumb3 == null) {
        break missingId;
      }

      return new PopupVideoSpeedLandscapeBinding(rootView1);
    }
    // Example: if ve05 is absent, id still equals R.id.ve05 from its assignment, so
    // getResourceName returns that id's full resource name and the message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopupVideoSpeedLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only when attachToParent is true.
   * parent must be non-null in that case because parent.addView is called on it directly. Passing
   * a parent while attachToParent is false still lets inflation build the root's layout parameters
   * from it.
   */
  @NonNull
  public static PopupVideoSpeedLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource id passed to the inflater is the value NPFog.d returns for this
    // constant.
    View root = inflater.inflate(NPFog.d(2124732928), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
