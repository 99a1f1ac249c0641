/*
 * Inflates or binds the line color picker dialog layout after checking that its title, icon and
 * two LineColorPicker views exist. bind checks each id in order and throws for the first one that
 * is absent. The binding keeps only the RelativeLayout root, so callers must look up the inner
 * views themselves.
 */
package gallery.hidepictures.photovault.lockgallery.lib.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.LineColorPicker;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView;

import np.NPFog;

public final class DialogLineColorPickerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public DialogLineColorPickerBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLineColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLineColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the new root, and the parent only supplies layout
    // params. Adding the root to the parent is done below, so bind gets the root rather than the
    // parent.
    View root = inflater.inflate(NPFog.d(2124732605), parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLineColorPickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131362733;
      MyTextView colorPickerTitle = (MyTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (colorPickerTitle == null) {
        break missingId;
      }

      // The cast comes after the title check, so a missing title is reported before a root of the
      // wrong class would fail with ClassCastException.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = 2131363074;
      ImageView icon = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (icon == null) {
        break missingId;
      }

      id = 2131363521;
      LineColorPicker linePicker = (LineColorPicker) AppUtils.findViewByIdRecursive(id, rootView);
      if (linePicker == null) {
        break missingId;
      }

      id = 2131363781;
      LineColorPicker lineColorPicker1 = (LineColorPicker) AppUtils.findViewByIdRecursive(id, rootView);
      if (lineColorPicker1 == null) {
        break missingId;
      }

      // Only the root is stored. The four views found above serve only as the required-view check.
      return new DialogLineColorPickerBinding(rootView2);
    }
    // id holds the last value set before the break, so the message names the first required view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
