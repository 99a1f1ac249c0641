/*
 * Confirms that a LinearLayout root contains ten required views: a FrameLayout container, a radio
 * group, six radio buttons and two text views. It keeps only the root and the container. bind
 * tests each id in turn and stops at the first null lookup, throwing a NullPointerException that
 * carries that id's resource name. inflate creates the layout and routes it through bind.
 */
package me.selnotec.imaging.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import me.selnotec.imaging.R;

import np.NPFog;

public final class LayoutStickerTextBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final FrameLayout stickerTextContainerLl;

  public LayoutStickerTextBinding(final LinearLayout rootView,
      final FrameLayout stickerTextContainerLl) {
    this.rootView = rootView;
    this.stickerTextContainerLl = stickerTextContainerLl;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutStickerTextBinding bind(final View rootView) {
    int id;
    missingId: {
      // The container is the only child that is kept; the radio group, radio buttons and text
      // views below are required but discarded after the check.
      id = R.id.sticker_text_container_ll;
      final FrameLayout stickerTextContainerLl = (FrameLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (stickerTextContainerLl == null) {
        break missingId;
      }

      id = R.id.sticker_text_rg;
      final RadioGroup stickerTextRg = (RadioGroup) AppUtils.findViewByIdRecursive(id, rootView);
      if (stickerTextRg == null) {
        break missingId;
      }

      // Lookups run rb1, rb3, then iv_check, rb2, and later tv_name. A layout missing several
      // views therefore reports whichever comes first in this order, not in numeric order.
      id = R.id.sticker_text_rb1;
      final RadioButton stickerTextRb1 = (RadioButton) AppUtils.findViewByIdRecursive(id, rootView);
      if (stickerTextRb1 == null) {
        break missingId;
      }

      id = R.id.sticker_text_rb3;
      final RadioButton stickerTextRb3 = (RadioButton) AppUtils.findViewByIdRecursive(id, rootView);
      if (stickerTextRb3 == null) {
        break missingId;
      }

      // iv_check is cast to TextView here, while the sticker edit bindings cast the same id to
      // ImageView; each cast applies to the layout that its own class inflates.
      id = R.id.iv_check;
      final TextView stickerTextProgressTv = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (stickerTextProgressTv == null) {
        break missingId;
      }

      id = R.id.sticker_text_rb2;
      final RadioButton stickerTextRb2 = (RadioButton) AppUtils.findViewByIdRecursive(id, rootView);
      if (stickerTextRb2 == null) {
        break missingId;
      }

      id = R.id.sticker_text_name_tv;
      final TextView stickerTextNameTv = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (stickerTextNameTv == null) {
        break missingId;
      }

      // tv_name is read as a RadioButton named stickerTextRb4, while ItemFontBinding reads the
      // same id as a TextView.
      id = R.id.tv_name;
      final RadioButton stickerTextRb4 = (RadioButton) AppUtils.findViewByIdRecursive(id, rootView);
      if (stickerTextRb4 == null) {
        break missingId;
      }

      id = R.id.sticker_text_rb5;
      final RadioButton stickerTextRb5 = (RadioButton) AppUtils.findViewByIdRecursive(id, rootView);
      if (stickerTextRb5 == null) {
        break missingId;
      }

      id = R.id.sticker_text_rb6;
      final RadioButton stickerTextRb6 = (RadioButton) AppUtils.findViewByIdRecursive(id, rootView);
      if (stickerTextRb6 == null) {
        break missingId;
      }

      return new LayoutStickerTextBinding((LinearLayout) rootView, stickerTextContainerLl);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LayoutStickerTextBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutStickerTextBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Detached inflation returns the inflated root itself, which is the view bind must check.
    final View view = inflater.inflate(NPFog.d(2124732847), parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
