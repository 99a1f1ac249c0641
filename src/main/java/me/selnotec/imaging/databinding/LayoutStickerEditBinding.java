/*
 * Binds a ConstraintLayout root that holds an EditText, two ImageViews and a LinearLayout, and
 * keeps the text field and both images. bind looks up et_text, iv_bg, iv_btn and iv_check in order
 * and throws on the first one that is absent. inflate builds the layout and runs the same bind.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import me.selnotec.imaging.R;

import np.NPFog;

public final class LayoutStickerEditBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final EditText etText;

  public final ImageView ivBg;

  public final ImageView ivCheck;

  public LayoutStickerEditBinding(final ConstraintLayout rootView,
      final EditText etText, final ImageView ivBg,
      final ImageView ivCheck) {
    this.rootView = rootView;
    this.etText = etText;
    this.ivBg = ivBg;
    this.ivCheck = ivCheck;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutStickerEditBinding bind(final View rootView) {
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

      id = R.id.iv_btn;
      // The LinearLayout with id iv_btn must exist but is not kept in a field, so binding fails
      // without it even though callers get no reference to it.
      final LinearLayout ivBtn = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (ivBtn == null) {
        break missingId;
      }

      // This is checked after iv_btn, so when both are missing the error names iv_btn.
      id = R.id.iv_check;
      final ImageView ivCheck = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (ivCheck == null) {
        break missingId;
      }

      return new LayoutStickerEditBinding((ConstraintLayout) rootView, etText, ivBg, ivCheck);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LayoutStickerEditBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutStickerEditBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The inflater gets parent only for layout params. attachToParent decides below whether the
    // view is added to parent, and true requires a non-null parent.
    final View view = inflater.inflate(NPFog.d(2124732845), parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
