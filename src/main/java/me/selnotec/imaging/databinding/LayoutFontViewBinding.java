/*
 * Binds a LinearLayout root after confirming it contains a RecyclerView with id color_list, then
 * keeps only the root. inflate creates the view and hands it to bind, so a layout without that
 * list throws a NullPointerException naming color_list.
 */
package me.selnotec.imaging.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import me.selnotec.imaging.R;

import np.NPFog;

public final class LayoutFontViewBinding implements ViewBinding {
  public final LinearLayout rootView;

  public LayoutFontViewBinding(final LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutFontViewBinding bind(final View rootView) {
    final int id;
    missingId: {
      id = R.id.color_list;
      // The list is required but not stored. The same color_list id is also looked up by the color
      // and stroke bindings.
      final RecyclerView colorList = (RecyclerView) AppUtils.findViewByIdRecursive(id, rootView);
      if (colorList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutFontViewBinding((LinearLayout) rootView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LayoutFontViewBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutFontViewBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View view = inflater.inflate(NPFog.d(2124732817), parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
