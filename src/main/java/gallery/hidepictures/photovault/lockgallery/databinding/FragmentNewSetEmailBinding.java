package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.WaterRippleButtonForPinSet;
import gallery.hidepictures.photovault.lockgallery.zl.views.ClearEditText;

import np.NPFog;

/**
 * Typed view binding for the new-email form: text input, description texts, cancel and save
 * buttons.
 */
@SuppressWarnings("all")
public final class FragmentNewSetEmailBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TypeFaceButton cancel;

  @NonNull
  public final TextView changeAppEmailNewSetEmailDesc;

  @NonNull
  public final ClearEditText changeAppEmailNewSetEmailEt;

  @NonNull
  public final ConstraintLayout changeAppEmailNewSetEmailLayout;

  @NonNull
  public final TypeFaceTextView changeAppEmailNewSetEmailTitle;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatTextView descriptionLatest;

  @NonNull
  public final LinearLayout guideline;

  /**
   * Refers to the same view as rootView, since the root itself is the scroll view.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final WaterRippleButtonForPinSet save;

  public FragmentNewSetEmailBinding(@NonNull NestedScrollView rootView,
      @NonNull TypeFaceButton cancel, @NonNull TextView changeAppEmailNewSetEmailDesc,
      @NonNull ClearEditText changeAppEmailNewSetEmailEt,
      @NonNull ConstraintLayout changeAppEmailNewSetEmailLayout,
      @NonNull TypeFaceTextView changeAppEmailNewSetEmailTitle, @NonNull TextView description,
      @NonNull AppCompatTextView descriptionLatest, @NonNull LinearLayout guideline,
      @NonNull NestedScrollView nestedScrollView, @NonNull WaterRippleButtonForPinSet save) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.changeAppEmailNewSetEmailDesc = changeAppEmailNewSetEmailDesc;
    this.changeAppEmailNewSetEmailEt = changeAppEmailNewSetEmailEt;
    this.changeAppEmailNewSetEmailLayout = changeAppEmailNewSetEmailLayout;
    this.changeAppEmailNewSetEmailTitle = changeAppEmailNewSetEmailTitle;
    this.description = description;
    this.descriptionLatest = descriptionLatest;
    this.guideline = guideline;
    this.nestedScrollView = nestedScrollView;
    this.save = save;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewSetEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewSetEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand; attachToParent true with a null parent throws.
    View root = inflater.inflate(NPFog.d(2124732675), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in declaration order, and the first absent one names the error.
   */
  @NonNull
  public static FragmentNewSetEmailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // Found under the generic change_app ids, so the layout must keep those ids for this
      // binding.
      id = R.id.change_app_cancel;
      TypeFaceButton cancel = (TypeFaceButton) AppUtils.findViewByIdRecursive(id, rootView);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.change_app_description;
      TextView changeAppEmailNewSetEmailDesc = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (changeAppEmailNewSetEmailDesc == null) {
        break missingId;
      }

      // The border row is required but not stored in the binding.
      id = R.id.change_app_email_add_view_border;
      LinearLayout changeAppEmailAddViewBorder = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (changeAppEmailAddViewBorder == null) {
        break missingId;
      }

      id = R.id.change_app_email_new_set_email_et;
      ClearEditText changeAppEmailNewSetEmailEt = (ClearEditText) AppUtils.findViewByIdRecursive(id, rootView);
      if (changeAppEmailNewSetEmailEt == null) {
        break missingId;
      }

      id = R.id.change_app_email_new_set_email_layout;
      ConstraintLayout changeAppEmailNewSetEmailLayout = (ConstraintLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (changeAppEmailNewSetEmailLayout == null) {
        break missingId;
      }

      id = R.id.change_app_email_new_set_email_title;
      TypeFaceTextView changeAppEmailNewSetEmailTitle = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (changeAppEmailNewSetEmailTitle == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_latest;
      AppCompatTextView descriptionLatest = (AppCompatTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (descriptionLatest == null) {
        break missingId;
      }

      id = R.id.native_view;
      LinearLayout guideline = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (guideline == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a NestedScrollView; the same view is
      // passed as both root and nestedScrollView.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.save;
      WaterRippleButtonForPinSet save = (WaterRippleButtonForPinSet) AppUtils.findViewByIdRecursive(id, rootView);
      if (save == null) {
        break missingId;
      }

      // Argument order must match the constructor's field order.
      return new FragmentNewSetEmailBinding(nestedScrollView, cancel,
          changeAppEmailNewSetEmailDesc, changeAppEmailNewSetEmailEt,
          changeAppEmailNewSetEmailLayout, changeAppEmailNewSetEmailTitle, description,
          descriptionLatest, guideline, nestedScrollView, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
