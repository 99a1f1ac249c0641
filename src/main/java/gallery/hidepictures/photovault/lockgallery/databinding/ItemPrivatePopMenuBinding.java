/*
 * Wraps a private pop-menu row whose root is a ConstraintLayout and holds six children found by
 * id. bind checks seven ids in ascending order, throws on the first absent one, and requires a
 * Space it does not keep. Both inflate overloads end in bind.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.zl.views.AccurateWidthTextView;

import np.NPFog;

/**
 * Binds a private pop-menu row; it shares most ids with the main pop menu but adds a dividerIcon child.
 */
public final class ItemPrivatePopMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the same id that ItemMainPopMenuBinding stores as icon.
   */
  @NonNull
  public final AppCompatImageView badgeView;

  @NonNull
  public final SwitchCompat switchView;

  /**
   * Filled from the same id that ItemMainPopMenuBinding stores as badge.
   */
  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView dividerIcon;

  /**
   * Its id is the one ItemMainPopMenuBinding casts to TypeFaceTextView; here the view must be an
   * AccurateWidthTextView or bind throws ClassCastException.
   */
  @NonNull
  public final AccurateWidthTextView tvTitle;

  @NonNull
  public final AppCompatImageView dividerText;

  public ItemPrivatePopMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView badgeView, @NonNull SwitchCompat switchView,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView dividerIcon,
      @NonNull AccurateWidthTextView tvTitle, @NonNull AppCompatImageView dividerText) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.switchView = switchView;
    this.ivIcon = ivIcon;
    this.dividerIcon = dividerIcon;
    this.tvTitle = tvTitle;
    this.dividerText = dividerText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrivatePopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrivatePopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below and needs a non-null parent.
    View root = inflater.inflate(NPFog.d(2124732743), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrivatePopMenuBinding bind(@NonNull View rootView) {
    // Checks each required child in order; the id of the first missing one is reported.
    int id;
    missingId: {
      id = 2131363328;
      AppCompatImageView badgeView = (AppCompatImageView) AppUtils.findViewByIdRecursive(2131363328, rootView);
      if (badgeView == null) {
        break missingId;
      }

      id = 2131363330;
      SwitchCompat switchView = (SwitchCompat) AppUtils.findViewByIdRecursive(2131363330, rootView);
      if (switchView == null) {
        break missingId;
      }

      id = 2131363332;
      AppCompatImageView ivIcon = (AppCompatImageView) AppUtils.findViewByIdRecursive(2131363332, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = 2131363333;
      // The dividerIcon id sits between the ivIcon and tvTitle ids, keeping the ascending check order.
      AppCompatImageView dividerIcon = (AppCompatImageView) AppUtils.findViewByIdRecursive(2131363333, rootView);
      if (dividerIcon == null) {
        break missingId;
      }

      id = 2131363346;
      AccurateWidthTextView tvTitle = (AccurateWidthTextView) AppUtils.findViewByIdRecursive(2131363346, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131363347;
      AppCompatImageView dividerText = (AppCompatImageView) AppUtils.findViewByIdRecursive(2131363347, rootView);
      if (dividerText == null) {
        break missingId;
      }

      id = 2131363861;
      // Must exist and be a Space, but it is not passed to the constructor.
      Space center = (Space) AppUtils.findViewByIdRecursive(2131363861, rootView);
      if (center == null) {
        break missingId;
      }

      // The root is cast without a check; a root of another class throws ClassCastException.
      return new ItemPrivatePopMenuBinding((ConstraintLayout) rootView, badgeView, switchView, ivIcon, dividerIcon,
          tvTitle, dividerText);
    }
    // If every child before dividerIcon is found but dividerIcon is not, id holds its id and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
