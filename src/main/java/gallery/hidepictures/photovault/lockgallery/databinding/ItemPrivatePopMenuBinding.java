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
 * Binds a private pop-menu row; it shares most ids with the main pop menu but adds a lock child.
 */
public final class ItemPrivatePopMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final AppCompatImageView lock;

  @NonNull
  public final AccurateWidthTextView label;

  @NonNull
  public final AppCompatImageView trailingIcon;

  public ItemPrivatePopMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull SwitchCompat toggle,
      @NonNull AppCompatImageView arrow, @NonNull AppCompatImageView lock,
      @NonNull AccurateWidthTextView label, @NonNull AppCompatImageView trailingIcon) {
    this.rootView = rootView;
    this.icon = icon;
    this.toggle = toggle;
    this.arrow = arrow;
    this.lock = lock;
    this.label = label;
    this.trailingIcon = trailingIcon;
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
    // Inflates detached; attaching happens below only on request.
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
      AppCompatImageView arrow = (AppCompatImageView) AppUtils.findViewByIdRecursive(2131363332, rootView);
      if (arrow == null) {
        break missingId;
      }

      id = 2131363333;
      // The lock id sits between the arrow and label ids, keeping the ascending check order.
      AppCompatImageView lock = (AppCompatImageView) AppUtils.findViewByIdRecursive(2131363333, rootView);
      if (lock == null) {
        break missingId;
      }

      id = 2131363346;
      AccurateWidthTextView label = (AccurateWidthTextView) AppUtils.findViewByIdRecursive(2131363346, rootView);
      if (label == null) {
        break missingId;
      }

      id = 2131363347;
      AppCompatImageView trailingIcon = (AppCompatImageView) AppUtils.findViewByIdRecursive(2131363347, rootView);
      if (trailingIcon == null) {
        break missingId;
      }

      id = 2131363861;
      // The Space is required for binding to succeed but is not kept.
      Space center = (Space) AppUtils.findViewByIdRecursive(2131363861, rootView);
      if (center == null) {
        break missingId;
      }

      // The root is cast unchecked after all seven children are found.
      return new ItemPrivatePopMenuBinding((ConstraintLayout) rootView, icon, toggle, arrow, lock,
          label, trailingIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
