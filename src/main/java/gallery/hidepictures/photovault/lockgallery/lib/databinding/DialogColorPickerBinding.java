/*
 * Checks that the color picker dialog layout contains fifteen required views of the expected types
 * under a ScrollView root, then wraps only the root. Each lookup result is discarded after its
 * null check, so the binding acts as a structural guard. Callers must find the picker, edit text
 * and image views again themselves.
 */
package gallery.hidepictures.photovault.lockgallery.lib.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.ColorPickerSquare;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyEditText;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView;

import np.NPFog;

public final class DialogColorPickerBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  public DialogColorPickerBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching. parent supplies the layout params, and addView
    // attaches on request, which then needs parent non-null.
    View root = inflater.inflate(NPFog.d(2124732566), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorPickerBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for reporting: the first failing id in this sequence is the one named in
    // the exception.
    missingId: {
      id = 2131362269;
      // The cast inside the condition still runs, so a view of a different type under this id
      // throws ClassCastException instead of breaking out.
      if ((ImageView) AppUtils.findViewByIdRecursive(id, rootView) == null) {
        break missingId;
      }

      id = 2131362270;
      if ((RelativeLayout) AppUtils.findViewByIdRecursive(id, rootView) == null) {
        break missingId;
      }

      id = 2131362271;
      if ((ImageView) AppUtils.findViewByIdRecursive(id, rootView) == null) {
        break missingId;
      }

      id = 2131362272;
      if ((ImageView) AppUtils.findViewByIdRecursive(id, rootView) == null) {
        break missingId;
      }

      id = 2131362273;
      if ((RelativeLayout) AppUtils.findViewByIdRecursive(id, rootView) == null) {
        break missingId;
      }

      id = 2131362274;
      if ((RelativeLayout) AppUtils.findViewByIdRecursive(id, rootView) == null) {
        break missingId;
      }

      id = 2131362275;
      if ((ImageView) AppUtils.findViewByIdRecursive(id, rootView) == null) {
        break missingId;
      }

      id = 2131362276;
      if ((ImageView) AppUtils.findViewByIdRecursive(id, rootView) == null) {
        break missingId;
      }

      id = 2131362277;
      if ((ImageView) AppUtils.findViewByIdRecursive(id, rootView) == null) {
        break missingId;
      }

      id = 2131362278;
      if ((MyEditText) AppUtils.findViewByIdRecursive(id, rootView) == null) {
        break missingId;
      }

      id = 2131362279;
      if ((MyTextView) AppUtils.findViewByIdRecursive(id, rootView) == null) {
        break missingId;
      }

      id = 2131362280;
      if ((ImageView) AppUtils.findViewByIdRecursive(id, rootView) == null) {
        break missingId;
      }

      id = 2131362281;
      if ((MyTextView) AppUtils.findViewByIdRecursive(id, rootView) == null) {
        break missingId;
      }

      // The layout must place a ColorPickerSquare under this id, or the cast fails.
      id = 2131362283;
      if ((ColorPickerSquare) AppUtils.findViewByIdRecursive(id, rootView) == null) {
        break missingId;
      }

      id = 2131362284;
      if ((RelativeLayout) AppUtils.findViewByIdRecursive(id, rootView) == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast to succeed.
      return new DialogColorPickerBinding((ScrollView) rootView);
    }
    // Example: if all views through the MyEditText are found but the next MyTextView is missing,
    // id holds that text view's id. Its name then goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
