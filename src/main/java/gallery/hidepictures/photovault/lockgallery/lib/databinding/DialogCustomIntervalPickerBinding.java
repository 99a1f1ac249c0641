/*
 * Validates the custom interval picker layout. A LinearLayout, an edit text, four radio buttons
 * and a RadioGroup must all be present under the ScrollView root. Only the root is kept, so
 * callers must find the radio buttons and text field again. inflate and bind share the same
 * checks, and bind throws on the first missing view.
 */
package gallery.hidepictures.photovault.lockgallery.lib.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyCompatRadioButton;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyEditText;

import np.NPFog;

public final class DialogCustomIntervalPickerBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  public DialogCustomIntervalPickerBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomIntervalPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomIntervalPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached. With attachToParent true, parent must be non-null for the
    // addView call.
    View root = inflater.inflate(NPFog.d(2124732556), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomIntervalPickerBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so breaking out leaves id on the view that was
    // missing.
    missingId: {
      id = 2131362404;
      LinearLayout valueHolder = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (valueHolder == null) {
        break missingId;
      }

      id = 2131362406;
      MyEditText singleInterval = (MyEditText) AppUtils.findViewByIdRecursive(id, rootView);
      if (singleInterval == null) {
        break missingId;
      }

      id = 2131362411;
      // The cast to MyCompatRadioButton happens before the null test, so a view of another class
      // throws ClassCastException here.
      MyCompatRadioButton singleMinuteButton = (MyCompatRadioButton) AppUtils.findViewByIdRecursive(id, rootView);
      if (singleMinuteButton == null) {
        break missingId;
      }

      id = 2131362414;
      MyCompatRadioButton singleNeverButton = (MyCompatRadioButton) AppUtils.findViewByIdRecursive(id, rootView);
      if (singleNeverButton == null) {
        break missingId;
      }

      id = 2131362415;
      MyCompatRadioButton singleSettingsButton = (MyCompatRadioButton) AppUtils.findViewByIdRecursive(id, rootView);
      if (singleSettingsButton == null) {
        break missingId;
      }

      id = 2131362416;
      MyCompatRadioButton singleWeekButton = (MyCompatRadioButton) AppUtils.findViewByIdRecursive(id, rootView);
      if (singleWeekButton == null) {
        break missingId;
      }

      id = 2131362417;
      // The RadioGroup is checked last, after its buttons. If several views are absent, the
      // earliest in this order is reported.
      RadioGroup radioGroup = (RadioGroup) AppUtils.findViewByIdRecursive(id, rootView);
      if (radioGroup == null) {
        break missingId;
      }

      // Every looked-up view is discarded here, and the root must be a ScrollView.
      return new DialogCustomIntervalPickerBinding((ScrollView) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
