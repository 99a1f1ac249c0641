/*
 * Gives typed access to a ConstraintLayout item with seven required children: two cards, two
 * images, two text views and a circular progress indicator. bind looks them up one at a time,
 * stops at the first missing one and reports its resource name. inflate builds the layout and then
 * runs the same bind. The constructor only stores what it is given, so code that calls it directly
 * skips the presence checks.
 */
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

public final class ItemImgFontBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CardView cardView;

  public final ImageView resultImage;

  public final TextView label;

  public final MaterialCardView fontCard;

  public final ImageView fontImage;

  public final TextView fontName;

  public final CircularProgressIndicator progressIndicator;

  public ItemImgFontBinding(final ConstraintLayout rootView,
      final CardView cardView, final ImageView resultImage,
      final TextView label, final MaterialCardView fontCard,
      final ImageView fontImage, final TextView fontName,
      final CircularProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.resultImage = resultImage;
    this.label = label;
    this.fontCard = fontCard;
    this.fontImage = fontImage;
    this.fontName = fontName;
    this.progressIndicator = progressIndicator;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemImgFontBinding bind(final View rootView) {
    // id is not final because it is reassigned before each lookup. When a lookup fails it still
    // holds that id, so the error names the first missing view in lookup order.
    int id;
    missingId: {
      // Field names do not follow the ids here: cv_font fills cardView, iv_bitmap fills
      // resultImage, iv_font fills label, iv_label fills fontCard, iv_label_bg fills fontImage,
      // iv_label_name fills fontName and iv_loading fills progressIndicator.
      id = R.id.cv_font;
      final CardView cvFont = (CardView) AppUtils.findViewByIdRecursive(id, rootView);
      if (cvFont == null) {
        break missingId;
      }

      id = R.id.iv_bitmap;
      final ImageView resultImage = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (resultImage == null) {
        break missingId;
      }

      id = R.id.iv_font;
      final TextView label = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (label == null) {
        break missingId;
      }

      id = R.id.iv_label;
      final MaterialCardView fontCard = (MaterialCardView) AppUtils.findViewByIdRecursive(id, rootView);
      if (fontCard == null) {
        break missingId;
      }

      id = R.id.iv_label_bg;
      final ImageView fontImage = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (fontImage == null) {
        break missingId;
      }

      id = R.id.iv_label_name;
      final TextView fontName = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (fontName == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      final CircularProgressIndicator progressIndicator = (CircularProgressIndicator) AppUtils.findViewByIdRecursive(id, rootView);
      if (progressIndicator == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups returned non-null. The root cast to
      // ConstraintLayout comes last, so a wrong root type shows up only after every child was
      // found.
      return new ItemImgFontBinding((ConstraintLayout) rootView, cvFont, resultImage, label, fontCard,
          fontImage, fontName, progressIndicator);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemImgFontBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemImgFontBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    final View view = inflater.inflate(NPFog.d(2124732748), parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
