/*
 * Binds a layout with a ConstraintLayout root: bind requires twelve child views and keeps eight of
 * them, plus the root, as final fields. Both inflate overloads route through bind, which checks
 * children in a fixed order and throws a NullPointerException naming the first missing one. The
 * editLayout lookup is the only one without a cast, so any view class under its id is accepted,
 * while every other lookup casts to a specific type.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;
import gallery.hidepictures.photovault.lockgallery.zl.views.ShareView;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

public final class LayoutCollageResultTwoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ShareView shareView;

  @NonNull
  public final ShapeableImageView shapeImage;

  @NonNull
  public final ImageView thirdImage;

  /**
   * The edit entry of the result page: the row (iv4) and its icon (iv_save). Both ids lead to the
   * result screen's "edit this photo" action, so a tap on either opens the editor. GUESS: which
   * of the two ids each view carries (the page's layout is not in the tree).
   */
  @NonNull
  public final View editLayout;

  /**
   * The ImageView found under R.id.iv_save.
   */
  @NonNull
  public final ImageView editIcon;

  /**
   * Several parameters share a type, so the order bind passes them in matters: shareView, three
   * ImageViews with the ShapeableImageView between the second and third, then containerLayout,
   * editLayout and editIcon.
   */
  public LayoutCollageResultTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShareView shareView, @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ShapeableImageView shapeImage, @NonNull ImageView thirdImage,
      @NonNull LinearLayout containerLayout, @NonNull View editLayout, @NonNull ImageView editIcon) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.shareView = shareView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.shapeImage = shapeImage;
    this.thirdImage = thirdImage;
    this.editLayout = editLayout;
    this.editIcon = editIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCollageResultTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCollageResultTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value, which bind needs to cast to
    // ConstraintLayout.
    View root = inflater.inflate(NPFog.d(2124732775), parent, false);
    if (attachToParent) {
      // A null parent here means a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCollageResultTwoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = 2131362201;
      ShareView collageFrame = (ShareView) AppUtils.findViewByIdRecursive(2131362201, rootView);
      if (collageFrame == null) {
        break missingId;
      }

      id = 2131362202;
      // collageLayoutBottom, collageLayoutTop, ivPhoto1 and ivPhotoPlus must exist but are not
      // passed to the constructor.
      ConstraintLayout collageLayoutBottom = (ConstraintLayout) AppUtils.findViewByIdRecursive(2131362202, rootView);
      if (collageLayoutBottom == null) {
        break missingId;
      }

      id = 2131362205;
      ConstraintLayout collageLayoutTop = (ConstraintLayout) AppUtils.findViewByIdRecursive(2131362205, rootView);
      if (collageLayoutTop == null) {
        break missingId;
      }

      id = 2131362841;
      ImageView ivPhoto1 = (ImageView) AppUtils.findViewByIdRecursive(2131362841, rootView);
      if (ivPhoto1 == null) {
        break missingId;
      }

      id = 2131362844;
      // Looked up as a TypeFaceTextView; a different class under this id throws ClassCastException
      // instead of reporting a missing view.
      TypeFaceTextView ivPhotoPlus = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131362844, rootView);
      if (ivPhotoPlus == null) {
        break missingId;
      }

      id = 2131362880;
      // ivPhotoStart and ivPhotoEnd become firstImage and secondImage.
      ImageView ivPhotoStart = (ImageView) AppUtils.findViewByIdRecursive(2131362880, rootView);
      if (ivPhotoStart == null) {
        break missingId;
      }

      id = 2131362910;
      ImageView ivPhotoEnd = (ImageView) AppUtils.findViewByIdRecursive(2131362910, rootView);
      if (ivPhotoEnd == null) {
        break missingId;
      }

      id = 2131362944;
      // ivPhotoPlus2 becomes shapeImage and iv_photo3 becomes thirdImage.
      ShapeableImageView ivPhotoPlus2 = (ShapeableImageView) AppUtils.findViewByIdRecursive(2131362944, rootView);
      if (ivPhotoPlus2 == null) {
        break missingId;
      }

      id = 2131362956;
      ImageView iv_photo3 = (ImageView) AppUtils.findViewByIdRecursive(2131362956, rootView);
      if (iv_photo3 == null) {
        break missingId;
      }

      id = 2131363110;
      // Stored as containerLayout.
      LinearLayout layoutFrames = (LinearLayout) AppUtils.findViewByIdRecursive(2131363110, rootView);
      if (layoutFrames == null) {
        break missingId;
      }

      id = R.id.iv4;
      // No cast on this lookup, so only absence can fail it.
      View editLayout = AppUtils.findViewByIdRecursive(id, rootView);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.iv_save;
      // For example, if all eleven earlier lookups succeed and this returns null, id is
      // R.id.iv_save and the message names that resource.
      ImageView editIcon = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (editIcon == null) {
        break missingId;
      }

      return new LayoutCollageResultTwoBinding((ConstraintLayout) rootView, collageFrame,
          ivPhotoStart, ivPhotoEnd, ivPhotoPlus2, iv_photo3, layoutFrames, editLayout, editIcon);
    }
    // Only reachable by breaking out of the block, so id is always the missing view's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
