/*
 * Binds a layout with a ConstraintLayout root: bind requires eight child views and keeps four of
 * them, plus the root, as final fields. inflate always hands the newly inflated root to bind, and
 * bind throws a NullPointerException naming the first required view that is not found.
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

public final class LayoutCollageResultThreeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ShareView shareView;

  @NonNull
  public final ShapeableImageView shapeImage;

  /** The page's back arrow (leaves the result page). */
  @NonNull
  public final LinearLayout ivBack;

  /**
   * Constructor parameters are not in field order: the ShareView and ShapeableImageView come
   * before containerLayout, and ivBack is last.
   */
  public LayoutCollageResultThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShareView shareView, @NonNull ShapeableImageView shapeImage,
      @NonNull LinearLayout containerLayout, @NonNull LinearLayout ivBack) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.shareView = shareView;
    this.shapeImage = shapeImage;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCollageResultThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCollageResultThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind gets the layout's own root and not the parent.
    View root = inflater.inflate(NPFog.d(2124732774), parent, false);
    if (attachToParent) {
      // Fails with NullPointerException when asked to attach to a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCollageResultThreeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = 2131362201;
      ShareView collageFrame = (ShareView) AppUtils.findViewByIdRecursive(2131362201, rootView);
      if (collageFrame == null) {
        break missingId;
      }

      id = 2131362202;
      // The two ConstraintLayout lookups, ivPhoto1 and ivPhotoPlus2 are checked for presence only;
      // none is stored.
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
      // For example, if the three lookups above succeed and this one returns null, the exception
      // names the resource for 2131362841.
      ImageView ivPhoto1 = (ImageView) AppUtils.findViewByIdRecursive(2131362841, rootView);
      if (ivPhoto1 == null) {
        break missingId;
      }

      id = 2131362844;
      // This id is looked up as a TypeFaceTextView; another view type under this id throws
      // ClassCastException.
      TypeFaceTextView ivPhotoPlus2 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131362844, rootView);
      if (ivPhotoPlus2 == null) {
        break missingId;
      }

      id = 2131362944;
      // This ShapeableImageView becomes the shapeImage field.
      ShapeableImageView ivPhotoPlus = (ShapeableImageView) AppUtils.findViewByIdRecursive(2131362944, rootView);
      if (ivPhotoPlus == null) {
        break missingId;
      }

      id = 2131363110;
      // layoutFrames is stored as containerLayout.
      LinearLayout layoutFrames = (LinearLayout) AppUtils.findViewByIdRecursive(2131363110, rootView);
      if (layoutFrames == null) {
        break missingId;
      }

      // The last lookup uses R.id.iv_back and passes the stored id, and the view is expected to be
      // a LinearLayout.
      id = R.id.iv_back;
      LinearLayout ivBack = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      // Only five of the eight found views are passed on; the rest were checked for presence only.
      return new LayoutCollageResultThreeBinding((ConstraintLayout) rootView, collageFrame,
          ivPhotoPlus, layoutFrames, ivBack);
    }
    // getResourceName maps the id of the missing view to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
