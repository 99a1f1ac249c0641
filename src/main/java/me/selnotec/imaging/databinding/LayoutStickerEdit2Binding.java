/*
 * Binds a LinearLayout root holding an EditText and two ImageViews, and stores all three with the
 * root. bind checks et_text, iv_bg and iv_check in that order and throws a NullPointerException
 * naming the first missing one. inflate builds the layout and passes it to bind.
 */
package me.selnotec.imaging.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import me.selnotec.imaging.R;

import np.NPFog;

public final class LayoutStickerEdit2Binding implements ViewBinding {
  public final LinearLayout rootView;

  public final EditText etText;

  public final ImageView ivBg;

  public final ImageView ivPadding;

  public LayoutStickerEdit2Binding(final LinearLayout rootView,
      final EditText etText, final ImageView ivBg,
      final ImageView ivPadding) {
    this.rootView = rootView;
    this.etText = etText;
    this.ivBg = ivBg;
    this.ivPadding = ivPadding;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutStickerEdit2Binding bind(final View rootView) {
    int id;
    missingId: {
      id = R.id.et_text;
      final EditText etText = (EditText) AppUtils.findViewByIdRecursive(id, rootView);
      if (etText == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      final ImageView ivBg = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (ivBg == null) {
        break missingId;
      }

      // The view with id iv_check is stored in the ivPadding field, while LayoutStickerEditBinding
      // stores the same id as ivCheck.
      id = R.id.iv_check;
      final ImageView ivPadding = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (ivPadding == null) {
        break missingId;
      }

      // All three children are non-null here; only the cast of the root to LinearLayout can still
      // fail.
      return new LayoutStickerEdit2Binding((LinearLayout) rootView, etText, ivBg, ivPadding);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LayoutStickerEdit2Binding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutStickerEdit2Binding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The view is inflated detached so that inflate returns the new root rather than parent, since
    // bind must receive the new root.
    final View view = inflater.inflate(NPFog.d(2124732846), parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
