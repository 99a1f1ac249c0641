/*
 * Checks that a LinearLayout root contains eight required children (three radio buttons, a radio
 * group, two seek bars and two text views), then keeps only the root. The lookups run in order,
 * and the first null one ends binding with a NullPointerException that names its id. inflate
 * creates the layout and passes it through the same bind.
 */
package me.selnotec.imaging.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import me.selnotec.imaging.R;

import np.NPFog;

public final class LayoutArrayViewBinding implements ViewBinding {
  public final LinearLayout rootView;

  public LayoutArrayViewBinding(final LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutArrayViewBinding bind(final View rootView) {
    // Holds the id of the current lookup, so the throw after the block can name whichever view was
    // missing first.
    int id;
    missingId: {
      id = R.id.array_array_rb2;
      final RadioButton arrayArrayRb2 = (RadioButton) AppUtils.findViewByIdRecursive(id, rootView);
      if (arrayArrayRb2 == null) {
        break missingId;
      }

      id = R.id.array_array_rb3;
      final RadioButton arrayArrayRb3 = (RadioButton) AppUtils.findViewByIdRecursive(id, rootView);
      if (arrayArrayRb3 == null) {
        break missingId;
      }

      id = R.id.array_array_rb5;
      final RadioButton arrayArrayRb5 = (RadioButton) AppUtils.findViewByIdRecursive(id, rootView);
      if (arrayArrayRb5 == null) {
        break missingId;
      }

      id = R.id.array_array_rg;
      final RadioGroup arrayArrayRg = (RadioGroup) AppUtils.findViewByIdRecursive(id, rootView);
      if (arrayArrayRg == null) {
        break missingId;
      }

      // The SeekBar from size_seek_bar goes into a local called arrayRotateSb, and
      // size_seek_bar_text below goes into arrayType; these local names do not match the ids.
      id = R.id.size_seek_bar;
      final SeekBar arrayRotateSb = (SeekBar) AppUtils.findViewByIdRecursive(id, rootView);
      if (arrayRotateSb == null) {
        break missingId;
      }

      id = R.id.array_scale_sb;
      final SeekBar arrayScaleSb = (SeekBar) AppUtils.findViewByIdRecursive(id, rootView);
      if (arrayScaleSb == null) {
        break missingId;
      }

      id = R.id.array_title;
      final TextView arrayTitle = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (arrayTitle == null) {
        break missingId;
      }

      id = R.id.size_seek_bar_text;
      final TextView arrayType = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (arrayType == null) {
        break missingId;
      }

      // None of the eight checked views are stored, so callers that need them have to look them up
      // again from the root.
      return new LayoutArrayViewBinding((LinearLayout) rootView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LayoutArrayViewBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutArrayViewBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Passing parent while inflating with attachToRoot false lets the root take layout params from
    // parent without being added to it; adding is left to the check below.
    final View view = inflater.inflate(NPFog.d(2124732780), parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
