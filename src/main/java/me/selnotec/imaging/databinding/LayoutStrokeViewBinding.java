/*
 * Checks that a LinearLayout root contains a RecyclerView, two SeekBars and two TextViews, then
 * keeps only the root. bind walks color_list, size_seek_bar, transparent_seek_bar,
 * size_seek_bar_text and transparent_seek_bar_text in that order, and throws a
 * NullPointerException naming the first missing id. inflate creates the layout and then binds it.
 */
package me.selnotec.imaging.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import me.selnotec.imaging.R;

import np.NPFog;

public final class LayoutStrokeViewBinding implements ViewBinding {
  public final LinearLayout rootView;

  public LayoutStrokeViewBinding(final LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutStrokeViewBinding bind(final View rootView) {
    int id;
    missingId: {
      id = R.id.color_list;
      // color_list is read into a local named bgList; none of the five locals outlive bind.
      final RecyclerView bgList = (RecyclerView) AppUtils.findViewByIdRecursive(id, rootView);
      if (bgList == null) {
        break missingId;
      }

      id = R.id.size_seek_bar;
      final SeekBar sizeSeekBar = (SeekBar) AppUtils.findViewByIdRecursive(id, rootView);
      if (sizeSeekBar == null) {
        break missingId;
      }

      id = R.id.transparent_seek_bar;
      final SeekBar transparentSeekBar = (SeekBar) AppUtils.findViewByIdRecursive(id, rootView);
      if (transparentSeekBar == null) {
        break missingId;
      }

      // The text views are checked after both seek bars, so a layout missing a seek bar and a text
      // view reports the seek bar.
      id = R.id.size_seek_bar_text;
      final TextView sizeSeekBarText = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (sizeSeekBarText == null) {
        break missingId;
      }

      id = R.id.transparent_seek_bar_text;
      final TextView transparentSeekBarText = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (transparentSeekBarText == null) {
        break missingId;
      }

      // This line is reached only after all five lookups succeed; the root cast is the last step
      // that can fail.
      return new LayoutStrokeViewBinding((LinearLayout) rootView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LayoutStrokeViewBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutStrokeViewBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Call with attachToParent true only when parent is non-null; the one-argument overload passes
    // null and false.
    final View view = inflater.inflate(NPFog.d(2124732839), parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
