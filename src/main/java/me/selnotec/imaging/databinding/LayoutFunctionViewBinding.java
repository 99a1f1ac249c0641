/*
 * Wraps a ConstraintLayout that holds two AppCompatSeekBars and four TypeFaceTextViews, plus a
 * Barrier that must be present but is not stored. bind resolves the seven ids in a fixed order and
 * keeps the id of the current lookup, so a missing view is reported by its resource name. The six
 * widgets it finds are stored in final fields along with the root. Both inflate overloads build
 * the layout detached, run bind, and add the view to parent afterwards when asked.
 */
package me.selnotec.imaging.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ga.editor.basecommon.widget.TypeFaceTextView;

import me.selnotec.imaging.R;

import np.NPFog;

public final class LayoutFunctionViewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatSeekBar firstSeekBar;

  public final AppCompatSeekBar secondSeekBar;

  public final TypeFaceTextView firstTitle;

  public final TypeFaceTextView secondTitle;

  public final TypeFaceTextView firstValue;

  public final TypeFaceTextView secondValue;

  public LayoutFunctionViewBinding(final ConstraintLayout rootView,
      final AppCompatSeekBar firstSeekBar,
      final AppCompatSeekBar secondSeekBar,
      final TypeFaceTextView firstTitle,
      final TypeFaceTextView secondTitle,
      final TypeFaceTextView firstValue,
      final TypeFaceTextView secondValue) {
    this.rootView = rootView;
    this.firstSeekBar = firstSeekBar;
    this.secondSeekBar = secondSeekBar;
    this.firstTitle = firstTitle;
    this.secondTitle = secondTitle;
    this.firstValue = firstValue;
    this.secondValue = secondValue;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutFunctionViewBinding bind(final View rootView) {
    int id;
    missingId: {
      id = R.id.barrier;
      // The Barrier is checked first, so if it is absent the error names barrier even when other
      // views are also missing.
      final Barrier barrier = (Barrier) AppUtils.findViewByIdRecursive(id, rootView);
      if (barrier == null) {
        break missingId;
      }

      // size_seek_bar fills firstSeekBar, so the field name does not follow the id.
      id = R.id.size_seek_bar;
      final AppCompatSeekBar firstSeekBar = (AppCompatSeekBar) AppUtils.findViewByIdRecursive(id, rootView);
      if (firstSeekBar == null) {
        break missingId;
      }

      // first_seek_bar_detail fills secondSeekBar and first_seek_bar_value fills firstTitle, so
      // the first and second in the field names do not match the ids.
      id = R.id.first_seek_bar_detail;
      final AppCompatSeekBar secondSeekBar = (AppCompatSeekBar) AppUtils.findViewByIdRecursive(id, rootView);
      if (secondSeekBar == null) {
        break missingId;
      }

      id = R.id.first_seek_bar_value;
      final TypeFaceTextView firstTitle = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (firstTitle == null) {
        break missingId;
      }

      // size_seek_bar_text fills secondTitle; the same ids appear in other layouts under other local
      // names.
      id = R.id.size_seek_bar_text;
      final TypeFaceTextView secondTitle = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (secondTitle == null) {
        break missingId;
      }

      // right_text fills firstValue and third_seek_bar_text_value fills secondValue.
      id = R.id.right_text;
      final TypeFaceTextView firstValue = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (firstValue == null) {
        break missingId;
      }

      id = R.id.third_seek_bar_text_value;
      final TypeFaceTextView secondValue = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (secondValue == null) {
        break missingId;
      }

      // Argument order must match the constructor: seek bars first, then titles, then values.
      // Swapping two arguments of the same type would still compile but wire the wrong widgets.
      return new LayoutFunctionViewBinding((ConstraintLayout) rootView, firstSeekBar,
          secondSeekBar, firstTitle, secondTitle, firstValue,
          secondValue);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LayoutFunctionViewBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutFunctionViewBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToRoot false makes the return value the inflated root itself, which
    // bind needs; attaching happens separately below.
    final View view = inflater.inflate(NPFog.d(2124732818), parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
