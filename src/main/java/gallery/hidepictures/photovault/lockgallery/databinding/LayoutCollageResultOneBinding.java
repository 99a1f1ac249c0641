/*
 * Binds a layout with a ConstraintLayout root: bind requires twelve child views and keeps ten of
 * them, plus the root, as final fields. Both inflate overloads hand the freshly inflated root to
 * bind. The first nine lookups use literal ids and the last three use R.id constants; either way
 * the id is stored before the lookup so a failure reports the right resource name in a
 * NullPointerException.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;
import gallery.hidepictures.photovault.lockgallery.zl.views.ShareView;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

public final class LayoutCollageResultOneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TypeFaceButton firstButton;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final TypeFaceButton secondButton;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ShareView shareView;

  @NonNull
  public final ShapeableImageView shapeImage;

  @NonNull
  public final ImageView thirdImage;

  /** Top-left icon of the result page: opens the left drawer. */
  @NonNull
  public final ImageView topLeftImage;

  /** Top-right icon: shares the result. */
  @NonNull
  public final ImageView topRightImage;

  /** Bottom icon: saves the result (carries iv_save, the save action's id). */
  @NonNull
  public final ImageView bottomImage;

  /**
   * Arguments are positional and several share a type (two TypeFaceButtons, six image views), so
   * swapping two of them compiles but binds the wrong views; bind below passes them in this exact
   * order.
   */
  public LayoutCollageResultOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypeFaceButton firstButton, @NonNull TypeFaceButton secondButton,
      @NonNull ShareView shareView, @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ShapeableImageView shapeImage, @NonNull ImageView thirdImage,
      @NonNull ImageView topLeftImage, @NonNull ImageView topRightImage,
      @NonNull ImageView bottomImage) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.shareView = shareView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.shapeImage = shapeImage;
    this.thirdImage = thirdImage;
    this.topLeftImage = topLeftImage;
    this.topRightImage = topRightImage;
    this.bottomImage = bottomImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCollageResultOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCollageResultOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; with it true, inflate would return the parent and bind
    // would search and cast the wrong root.
    View root = inflater.inflate(NPFog.d(2124732773), parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCollageResultOneBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = 2131362068;
      // btnBack and btnClose become firstButton and secondButton respectively.
      TypeFaceButton btnBack = (TypeFaceButton) AppUtils.findViewByIdRecursive(2131362068, rootView);
      if (btnBack == null) {
        break missingId;
      }

      id = 2131362072;
      TypeFaceButton btnClose = (TypeFaceButton) AppUtils.findViewByIdRecursive(2131362072, rootView);
      if (btnClose == null) {
        break missingId;
      }

      id = 2131362201;
      // The ShareView found here is stored as shareView.
      ShareView collageFrame = (ShareView) AppUtils.findViewByIdRecursive(2131362201, rootView);
      if (collageFrame == null) {
        break missingId;
      }

      id = 2131362202;
      // collageLayoutBottom and collageLayoutTop are required but never stored; removing either
      // from the layout still makes bind fail.
      ConstraintLayout collageLayoutBottom = (ConstraintLayout) AppUtils.findViewByIdRecursive(2131362202, rootView);
      if (collageLayoutBottom == null) {
        break missingId;
      }

      id = 2131362205;
      ConstraintLayout collageLayoutTop = (ConstraintLayout) AppUtils.findViewByIdRecursive(2131362205, rootView);
      if (collageLayoutTop == null) {
        break missingId;
      }

      id = 2131362880;
      // ivPhoto2, ivPhoto3 and ivPhotoResult become firstImage, secondImage and thirdImage;
      // ivPhotoPlus becomes shapeImage.
      ImageView ivPhoto2 = (ImageView) AppUtils.findViewByIdRecursive(2131362880, rootView);
      if (ivPhoto2 == null) {
        break missingId;
      }

      id = 2131362910;
      ImageView ivPhoto3 = (ImageView) AppUtils.findViewByIdRecursive(2131362910, rootView);
      if (ivPhoto3 == null) {
        break missingId;
      }

      id = 2131362944;
      ShapeableImageView ivPhotoPlus = (ShapeableImageView) AppUtils.findViewByIdRecursive(2131362944, rootView);
      if (ivPhotoPlus == null) {
        break missingId;
      }

      id = 2131362956;
      ImageView ivPhotoResult = (ImageView) AppUtils.findViewByIdRecursive(2131362956, rootView);
      if (ivPhotoResult == null) {
        break missingId;
      }

      // From here ids come from R.id, and the lookup is passed the stored id itself, so the
      // reported id and the searched id cannot drift apart.
      id = R.id.top_left_image;
      ImageView topLeftImage = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (topLeftImage == null) {
        break missingId;
      }

      id = R.id.top_right_image;
      ImageView topRightImage = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (topRightImage == null) {
        break missingId;
      }

      // The bottomImage field is whatever ImageView carries R.id.iv_save in this layout.
      id = R.id.iv_save;
      ImageView bottomImage = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (bottomImage == null) {
        break missingId;
      }

      // The order here matches the constructor: root, the two buttons, the frame, then the four
      // photo views and the three R.id views.
      return new LayoutCollageResultOneBinding((ConstraintLayout) rootView, btnBack, btnClose,
          collageFrame, ivPhoto2, ivPhoto3, ivPhotoPlus, ivPhotoResult, topLeftImage, topRightImage,
          bottomImage);
    }
    // Reached only through a break, so id is the id of the view that was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
