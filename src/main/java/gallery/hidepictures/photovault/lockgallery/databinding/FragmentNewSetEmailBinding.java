/*
 * Inflates the new-email form layout, verifies ten required views by ID, and exposes them as typed
 * fields whose names differ from the layout IDs. inflate feeds the inflated tree to bind. bind
 * runs the lookups in a fixed order and stops at the first missing view, throwing with that ID's
 * resource name. The root scroll view is exposed twice, as rootView and as scrollView, both set
 * from the same cast.
 */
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
 * Typed view binding for the new-email form: text input, hintText texts, button and setButton
 * buttons.
 */
@SuppressWarnings("all")
public final class FragmentNewSetEmailBinding implements ViewBinding {
  /**
   * Same object as scrollView.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * From R.id.change_app_cancel.
   */
  @NonNull
  public final TypeFaceButton button;

  /**
   * From R.id.change_app_description.
   */
  @NonNull
  public final TextView messageText;

  /**
   * From R.id.change_app_email_new_set_email_et.
   */
  @NonNull
  public final ClearEditText emailInput;

  /**
   * From R.id.change_app_email_new_set_email_layout, which bind casts to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout buttonLayout;

  /**
   * From R.id.change_app_email_new_set_email_title.
   */
  @NonNull
  public final TypeFaceTextView subtitle;

  /**
   * From R.id.description.
   */
  @NonNull
  public final TextView hintText;

  /**
   * From R.id.description_latest.
   */
  @NonNull
  public final AppCompatTextView errorText;

  /**
   * A LinearLayout found under R.id.native_view.
   */
  @NonNull
  public final LinearLayout guideline;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * From R.id.save.
   */
  @NonNull
  public final WaterRippleButtonForPinSet setButton;

  public FragmentNewSetEmailBinding(@NonNull NestedScrollView rootView,
      @NonNull TypeFaceButton button, @NonNull TextView messageText,
      @NonNull ClearEditText emailInput,
      @NonNull ConstraintLayout buttonLayout,
      @NonNull TypeFaceTextView subtitle, @NonNull TextView hintText,
      @NonNull AppCompatTextView errorText, @NonNull LinearLayout guideline,
      @NonNull NestedScrollView scrollView, @NonNull WaterRippleButtonForPinSet setButton) {
    this.rootView = rootView;
    this.button = button;
    this.messageText = messageText;
    this.emailInput = emailInput;
    this.buttonLayout = buttonLayout;
    this.subtitle = subtitle;
    this.hintText = hintText;
    this.errorText = errorText;
    this.guideline = guideline;
    this.scrollView = scrollView;
    this.setButton = setButton;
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
    // LayoutInflater returns the inflated root because attachment is passed as false. The parent,
    // if any, only provides layout params.
    View root = inflater.inflate(NPFog.d(2124732675), parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewSetEmailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Example: if description_latest is missing, seven lookups succeed and id is
    // R.id.description_latest when control breaks out. The native_view lookup, the root cast and
    // the save lookup are then skipped.
    missingId: {
      id = R.id.change_app_cancel;
      TypeFaceButton button = (TypeFaceButton) AppUtils.findViewByIdRecursive(id, rootView);
      if (button == null) {
        break missingId;
      }

      id = R.id.change_app_description;
      TextView messageText = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.change_app_email_add_view_border;
      // The border view only has to exist; no field keeps it.
      LinearLayout changeAppEmailAddViewBorder = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (changeAppEmailAddViewBorder == null) {
        break missingId;
      }

      id = R.id.change_app_email_new_set_email_et;
      ClearEditText emailInput = (ClearEditText) AppUtils.findViewByIdRecursive(id, rootView);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.change_app_email_new_set_email_layout;
      // A view with this ID of any type other than ConstraintLayout fails here with
      // ClassCastException before the null check runs.
      ConstraintLayout buttonLayout = (ConstraintLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.change_app_email_new_set_email_title;
      TypeFaceTextView subtitle = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.description;
      TextView hintText = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.description_latest;
      AppCompatTextView errorText = (AppCompatTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.native_view;
      LinearLayout guideline = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (guideline == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a NestedScrollView; the same view is
      // passed as both root and scrollView.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // The save lookup comes after the root cast, so a wrong root type is reported before a
      // missing save button.
      id = R.id.save;
      WaterRippleButtonForPinSet setButton = (WaterRippleButtonForPinSet) AppUtils.findViewByIdRecursive(id, rootView);
      if (setButton == null) {
        break missingId;
      }

      // scrollView fills both the rootView and scrollView parameters, so the two fields always
      // refer to the same view.
      return new FragmentNewSetEmailBinding(scrollView, button,
          messageText, emailInput,
          buttonLayout, subtitle, hintText,
          errorText, guideline, scrollView, setButton);
    }
    // Resolves the ID left in id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
