/*
 * Binds a RelativeLayout that holds a RecyclerView with id color_list and a plain View with id
 * shape_border_view, storing both along with the root. bind checks them in that order and throws
 * on the first one that is absent. inflate builds the layout and delegates to bind.
 */
package me.selnotec.imaging.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import me.selnotec.imaging.R;

import np.NPFog;

public final class LayoutColorViewBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final RecyclerView colorList;

  public final View shapeBorderView;

  public LayoutColorViewBinding(final RelativeLayout rootView,
      final RecyclerView colorList, final View shapeBorderView) {
    this.rootView = rootView;
    this.colorList = colorList;
    this.shapeBorderView = shapeBorderView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutColorViewBinding bind(final View rootView) {
    int id;
    missingId: {
      id = R.id.color_list;
      final RecyclerView colorList = (RecyclerView) AppUtils.findViewByIdRecursive(id, rootView);
      if (colorList == null) {
        break missingId;
      }

      id = R.id.shape_border_view;
      // There is no cast here, so a view of any type with this id is accepted; only its absence
      // fails this step.
      final View shapeBorderView = AppUtils.findViewByIdRecursive(id, rootView);
      if (shapeBorderView == null) {
        break missingId;
      }

      // Both children are known to be non-null at this point, so the fields of the returned
      // binding are never null.
      return new LayoutColorViewBinding((RelativeLayout) rootView, colorList, shapeBorderView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LayoutColorViewBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutColorViewBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Calling with attachToParent true and a null parent would fail at addView, which is why the
    // one-argument overload passes false.
    final View view = inflater.inflate(NPFog.d(2124732769), parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
