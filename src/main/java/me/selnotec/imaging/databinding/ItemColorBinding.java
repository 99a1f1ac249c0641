/*
 * Holds typed references to a RelativeLayout root and its CommonColorView child. The binding is
 * built either from an existing view through bind, or by inflating the layout and then binding it.
 * Both inflate overloads end in bind, so an instance made this way always has a non-null
 * colorView; otherwise construction throws.
 */
package me.selnotec.imaging.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import me.selnotec.imaging.R;
import me.selnotec.imaging.view.CommonColorView;

import np.NPFog;

public final class ItemColorBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final CommonColorView colorView;

  public ItemColorBinding(
      final RelativeLayout rootView, final CommonColorView colorView) {
    this.rootView = rootView;
    this.colorView = colorView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemColorBinding bind(final View rootView) {
    final int id;
    // The labeled block lets a failed lookup break out to the throw below while id still names the
    // view that was not found.
    missingId: {
      id = R.id.color_view;
      final CommonColorView colorView = (CommonColorView) AppUtils.findViewByIdRecursive(id, rootView);
      if (colorView == null) {
        break missingId;
      }

      return new ItemColorBinding((RelativeLayout) rootView, colorView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemColorBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemColorBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The view is inflated with attachToRoot false even when attaching. parent is still passed so
    // its layout params apply, and the view is added by hand afterwards.
    final View view = inflater.inflate(NPFog.d(2124732766), parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
