package me.selnotec.imaging.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import me.selnotec.imaging.R;

import np.NPFog;

/**
 * Binds the font item layout; all seven child views are required and exposed as fields.
 */
public final class ItemImgFontBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CardView cardView;

  public final ImageView ivBitmap;

  public final TextView ivFont;

  public final MaterialCardView ivLabel;

  public final ImageView ivLabelBg;

  public final TextView ivLabelName;

  public final CircularProgressIndicator ivLoading;

  public ItemImgFontBinding(final ConstraintLayout rootView,
      final CardView cardView, final ImageView ivBitmap,
      final TextView ivFont, final MaterialCardView ivLabel,
      final ImageView ivLabelBg, final TextView ivLabelName,
      final CircularProgressIndicator ivLoading) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivBitmap = ivBitmap;
    this.ivFont = ivFont;
    this.ivLabel = ivLabel;
    this.ivLabelBg = ivLabelBg;
    this.ivLabelName = ivLabelName;
    this.ivLoading = ivLoading;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order and stop at the first absent view, so the thrown message names only
   * that one.
   */
  public static ItemImgFontBinding bind(final View rootView) {
    int id;
    missingId: {
      // The view found under cv_font is stored in the field cardView, so the field name and the id
      // differ.
      id = R.id.cv_font;
      final CardView cvFont = (CardView) AppUtils.findViewByIdRecursive(id, rootView);
      if (cvFont == null) {
        break missingId;
      }

      id = R.id.iv_bitmap;
      final ImageView ivBitmap = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (ivBitmap == null) {
        break missingId;
      }

      id = R.id.iv_font;
      final TextView ivFont = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (ivFont == null) {
        break missingId;
      }

      id = R.id.iv_label;
      final MaterialCardView ivLabel = (MaterialCardView) AppUtils.findViewByIdRecursive(id, rootView);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.iv_label_bg;
      final ImageView ivLabelBg = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (ivLabelBg == null) {
        break missingId;
      }

      id = R.id.iv_label_name;
      final TextView ivLabelName = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (ivLabelName == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      final CircularProgressIndicator ivLoading = (CircularProgressIndicator) AppUtils.findViewByIdRecursive(id, rootView);
      if (ivLoading == null) {
        break missingId;
      }

      // Arguments must stay in constructor order; several share a type, so a swap would compile
      // silently.
      return new ItemImgFontBinding((ConstraintLayout) rootView, cvFont, ivBitmap, ivFont, ivLabel,
          ivLabelBg, ivLabelName, ivLoading);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemImgFontBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemImgFontBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Attaching is done by addView after inflation, so passing a null parent is valid only with
    // attachToParent false.
    final View view = inflater.inflate(NPFog.d(2124732748), parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
