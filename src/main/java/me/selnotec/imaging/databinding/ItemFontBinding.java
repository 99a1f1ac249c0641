/*
 * Binds a RelativeLayout root that must contain a TextView with id tv_name, then keeps only the
 * root; the text view is checked but not stored. inflate builds the layout and hands it to bind,
 * so both paths run the same check.
 */
package me.selnotec.imaging.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.selnotec.imaging.R;

import np.NPFog;

public final class ItemFontBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public ItemFontBinding(final RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemFontBinding bind(final View rootView) {
    final int id;
    missingId: {
      id = R.id.tv_name;
      // This view is found only to prove it exists. A null result leads to the
      // NullPointerException naming tv_name, and a view of another type fails the cast first.
      final TextView tvName = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      return new ItemFontBinding((RelativeLayout) rootView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemFontBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFontBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View view = inflater.inflate(NPFog.d(2124732754), parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
