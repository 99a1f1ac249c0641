/*
 * Wraps an inflated tree with a MaterialCardView root. bind finds three ImageViews and stores them
 * in firstImage, secondImage and thirdImage, while the root fills both rootView and container.
 * inflate builds the tree from the NPFog.d layout id and passes the root to bind.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

import np.NPFog;

public final class BrushLayoutListItemBinding implements ViewBinding {
  public final MaterialCardView rootView;

  // Named as BrushPaletteHandler reads them, in id order: background, brush icon, default-colour mark.
  public final ImageView firstImage;

  public final AppCompatImageView secondImage;

  public final MaterialCardView container;

  public final ImageView thirdImage;

  /**
   * The parameter names differ from the fields they fill: brushPreview goes to firstImage,
   * brushPreviewLoading to secondImage and cropLayout to thirdImage. Callers must pass them in
   * that order.
   */
  public BrushLayoutListItemBinding(MaterialCardView rootView, ImageView brushPreview,
      AppCompatImageView brushPreviewLoading, MaterialCardView container, ImageView cropLayout) {
    this.rootView = rootView;
    this.firstImage = brushPreview;
    this.secondImage = brushPreviewLoading;
    this.container = container;
    this.thirdImage = cropLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static BrushLayoutListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BrushLayoutListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(NPFog.d(2124732541), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BrushLayoutListItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131361988;
      ImageView brushPreview = (ImageView) AppUtils.findViewByIdRecursive(2131361988, rootView);
      if (brushPreview == null) {
        break missingId;
      }

      id = 2131362062;
      // The child under 2131362062 must be an AppCompatImageView, a narrower type than the other
      // two images require.
      AppCompatImageView brushPreviewLoading = (AppCompatImageView) AppUtils.findViewByIdRecursive(2131362062, rootView);
      if (brushPreviewLoading == null) {
        break missingId;
      }

      // The root is cast before the third lookup. A root that is not a MaterialCardView therefore
      // throws ClassCastException even when 2131362900 is also missing.
      MaterialCardView container = (MaterialCardView) rootView;

      id = 2131362900;
      ImageView cropLayout = (ImageView) AppUtils.findViewByIdRecursive(2131362900, rootView);
      if (cropLayout == null) {
        break missingId;
      }

      // container is passed as both the root and the container argument, so the two fields always
      // hold the same view.
      return new BrushLayoutListItemBinding(container, brushPreview, brushPreviewLoading,
          container, cropLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
