/*
 * Inflates a RelativeLayout page for showing one photo and binds five children: a
 * GestureImageView, a GifTextureView, a GestureFrameLayout, a plain ImageView and a
 * SubsamplingScaleImageView. Each is looked up by id under the root and kept in a public final
 * field, so callers reach it directly after binding. The path runs from inflating the layout,
 * through optionally adding it to a parent, to bind, which throws a NullPointerException naming
 * the first missing id.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

import pl.droidsonroids.gif.GifTextureView;

public final class PagerPhotoItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Looked up by id photo_image; the field name is the camel-case form of that id.
   */
  @NonNull
  public final GestureImageView photoImage;

  @NonNull
  public final GifTextureView gifView;

  @NonNull
  public final GestureFrameLayout gestureLayout;

  @NonNull
  public final ImageView imageView;

  /**
   * Looked up by id subsampling_image.
   */
  @NonNull
  public final SubsamplingScaleImageView subsamplingImage;

  /**
   * Stores the references as given, with no checks; bind is the path that has already confirmed
   * each one is non-null.
   */
  public PagerPhotoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull GestureImageView photoImage, @NonNull GifTextureView gifView,
      @NonNull GestureFrameLayout gestureLayout, @NonNull ImageView imageView,
      @NonNull SubsamplingScaleImageView subsamplingImage) {
    this.rootView = rootView;
    this.photoImage = photoImage;
    this.gifView = gifView;
    this.gestureLayout = gestureLayout;
    this.imageView = imageView;
    this.subsamplingImage = subsamplingImage;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(NPFog.d(2124732938), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerPhotoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // photo_image is checked first, so it is the id named when several children are missing at
      // once.
      id = R.id.photo_image;
      GestureImageView photoImage = (GestureImageView) AppUtils.findChildViewById(id, rootView);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.gifView;
      GifTextureView gifView = (GifTextureView) AppUtils.findChildViewById(id, rootView);
      if (gifView == null) {
        break missingId;
      }

      id = R.id.gestureLayout;
      GestureFrameLayout gestureLayout = (GestureFrameLayout) AppUtils.findChildViewById(id, rootView);
      if (gestureLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) AppUtils.findChildViewById(id, rootView);
      if (imageView == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a wrong root type is reported only after the first
      // four children are found; a missing earlier child is reported first.
      RelativeLayout _rootView = (RelativeLayout) rootView;

      // subsampling_image is the last check; only when it passes are all five children handed to
      // the constructor.
      id = R.id.subsampling_image;
      SubsamplingScaleImageView subsamplingImage =
          (SubsamplingScaleImageView) AppUtils.findChildViewById(id, rootView);
      if (subsamplingImage == null) {
        break missingId;
      }

      return new PagerPhotoItemBinding(_rootView, photoImage, gifView, gestureLayout,
          imageView, subsamplingImage);
    }
    // id holds whichever of the five lookups failed, and its resource name becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
