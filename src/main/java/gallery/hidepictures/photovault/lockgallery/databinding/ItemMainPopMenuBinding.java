/*
 * Wraps a pop-menu row whose root is a ConstraintLayout and holds five children found by id. bind
 * checks six ids in ascending order and fails on the first absent one; the Space is required but
 * not kept. ItemPrivatePopMenuBinding checks the same ids under different field names and types,
 * so a layout must satisfy the casts of whichever binding reads it. Both inflate overloads route
 * through bind.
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

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class ItemMainPopMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final TypeFaceTextView label;

  @NonNull
  public final AppCompatImageView chevron;

  public ItemMainPopMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull SwitchCompat toggle,
      @NonNull AppCompatImageView badge, @NonNull TypeFaceTextView label,
      @NonNull AppCompatImageView chevron) {
    this.rootView = rootView;
    this.icon = icon;
    this.toggle = toggle;
    this.badge = badge;
    this.label = label;
    this.chevron = chevron;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainPopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainPopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done below and
    // requires a non-null parent.
    View root = inflater.inflate(NPFog.d(2124732746), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainPopMenuBinding bind(@NonNull View rootView) {
    // Checks each required child in order; the id of the first missing one is reported.
    int id;
    missingId: {
      id = 2131363328;
      // The same id fills badgeView in ItemPrivatePopMenuBinding.
      AppCompatImageView icon = (AppCompatImageView) AppUtils.findViewByIdRecursive(2131363328, rootView);
      if (icon == null) {
        break missingId;
      }

      id = 2131363330;
      SwitchCompat toggle = (SwitchCompat) AppUtils.findViewByIdRecursive(2131363330, rootView);
      if (toggle == null) {
        break missingId;
      }

      id = 2131363332;
      // The same id fills ivIcon in ItemPrivatePopMenuBinding.
      AppCompatImageView badge = (AppCompatImageView) AppUtils.findViewByIdRecursive(2131363332, rootView);
      if (badge == null) {
        break missingId;
      }

      id = 2131363346;
      // The same id is cast to AccurateWidthTextView in ItemPrivatePopMenuBinding, so that binding
      // needs a different view class here.
      TypeFaceTextView label = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131363346, rootView);
      if (label == null) {
        break missingId;
      }

      id = 2131363347;
      AppCompatImageView chevron = (AppCompatImageView) AppUtils.findViewByIdRecursive(2131363347, rootView);
      if (chevron == null) {
        break missingId;
      }

      id = 2131363861;
      // Must exist and be a Space, but it is not stored in the binding.
      Space center = (Space) AppUtils.findViewByIdRecursive(2131363861, rootView);
      if (center == null) {
        break missingId;
      }

      // The root is cast without a check; a root of another class throws ClassCastException.
      return new ItemMainPopMenuBinding((ConstraintLayout) rootView, icon, toggle, badge, label,
          chevron);
    }
    // If icon and toggle are found but badge is missing, id holds the badge id and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
