/*
 * Binds a list item with a ShapeableImageView, a FrameLayout, two ImageViews and a TextView in a
 * ConstraintLayout root. bind checks all five ids in order and stores the shape image, the frame
 * layout and the text view together with the root. inflate creates the views and delegates to
 * bind.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

public final class RecycleStoryFilterItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Holds the view whose id is circleImageView.
   */
  @NonNull
  public final ShapeableImageView shapeImage;

  @NonNull
  public final TextView textView;

  /**
   * The constructor takes shapeImage before frameLayout, unlike the order in which the fields are
   * declared, so callers must pass the arguments in this order.
   */
  public RecycleStoryFilterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView shapeImage, @NonNull FrameLayout frameLayout,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.shapeImage = shapeImage;
    this.frameLayout = frameLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Lookup order is circleImageView, frameLayout, imageView6, imageView7, textView. Each view must
   * be present for bind to return, and the first null is the one named in the exception.
   */
  @NonNull
  public static RecycleStoryFilterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.circleImageView;
      ShapeableImageView shapeImage = (ShapeableImageView) AppUtils.findViewByIdRecursive(R.id.circleImageView, rootView);
      if (shapeImage == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = (FrameLayout) AppUtils.findViewByIdRecursive(R.id.frameLayout, rootView);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = (ImageView) AppUtils.findViewByIdRecursive(R.id.imageView6, rootView);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = (ImageView) AppUtils.findViewByIdRecursive(R.id.imageView7, rootView);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) AppUtils.findViewByIdRecursive(R.id.textView, rootView);
      if (textView == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last step, so a wrong root type surfaces as
      // ClassCastException only after all five lookups succeed.
      return new RecycleStoryFilterItemBinding((ConstraintLayout) rootView, shapeImage, frameLayout,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecycleStoryFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static RecycleStoryFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(NPFog.d(2124732986), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
