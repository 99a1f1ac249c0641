package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.biz.story.CardGalleryView;

import np.NPFog;

/**
 * Keeps the root and eleven children; cardBox is the root itself, so it is the same object as
 * rootView.
 */
public final class StoryPlayerControllerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardBox;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final AppCompatImageView thirdImage;

  @NonNull
  public final AppCompatImageView fourthImage;

  @NonNull
  public final AppCompatImageView fifthImage;

  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final CardGalleryView cardGallery;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final TextView titleText;

  public StoryPlayerControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardBox, @NonNull AppCompatImageView firstImage,
      @NonNull AppCompatImageView secondImage, @NonNull AppCompatImageView thirdImage,
      @NonNull AppCompatImageView fourthImage, @NonNull AppCompatImageView fifthImage,
      @NonNull ConstraintLayout controlsLayout, @NonNull CardGalleryView cardGallery,
      @NonNull FrameLayout frameContainer, @NonNull ConstraintLayout footer,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cardBox = cardBox;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.controlsLayout = controlsLayout;
    this.cardGallery = cardGallery;
    this.frameContainer = frameContainer;
    this.footer = footer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static StoryPlayerControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryPlayerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches below only on request, so the parent only supplies layout
    // params.
    View root = inflater.inflate(NPFog.d(2124732969), parent, false);
    // attachToParent with a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryPlayerControllerBinding bind(@NonNull View rootView) {
    // Every listed child is required; the first missing one is reported by its resource name.
    int id;
    // A break leaves id on the first child not found.
    missingId: {
      // This cast runs before any lookup, so a wrong root type fails with ClassCastException
      // before any missing-view check.
      ConstraintLayout cardBox = (ConstraintLayout) rootView;

      id = 2131362882;
      AppCompatImageView firstImage =
          (AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131362896;
      AppCompatImageView secondImage =
          (AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131362920;
      AppCompatImageView thirdImage =
          (AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131363003;
      AppCompatImageView fourthImage =
          (AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (fourthImage == null) {
        break missingId;
      }

      id = 2131363004;
      AppCompatImageView fifthImage =
          (AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (fifthImage == null) {
        break missingId;
      }

      id = 2131363197;
      ConstraintLayout controlsLayout =
          (ConstraintLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (controlsLayout == null) {
        break missingId;
      }

      id = 2131363965;
      CardGalleryView cardGallery = (CardGalleryView) AppUtils.findViewByIdRecursive(id, rootView);
      if (cardGallery == null) {
        break missingId;
      }

      // This ID is checked after the larger one above, so the lookups are not in ascending ID
      // order.
      id = 2131363953;
      FrameLayout frameContainer = (FrameLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131363956;
      ConstraintLayout footer = (ConstraintLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (footer == null) {
        break missingId;
      }

      id = 2131364429;
      TextView titleText = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as cardBox.
      return new StoryPlayerControllerBinding((ConstraintLayout) rootView, cardBox, firstImage,
          secondImage, thirdImage, fourthImage, fifthImage, controlsLayout, cardGallery,
          frameContainer, footer, titleText);
    }
    // Reached only by a break; the message names that first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
