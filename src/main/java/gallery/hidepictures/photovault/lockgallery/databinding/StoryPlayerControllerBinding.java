/*
 * Binds the story player controller, whose root is a ConstraintLayout, and keeps every child it
 * checks. bind first casts the root and reuses it as clTopBar, then runs eleven lookups in a fixed
 * order and stops at the first missing one, naming it in the exception. Ten ids are numeric
 * literals and the last comes from the generated R class. The listing is not in ascending id
 * order, so when several children are missing, the reported one is the earliest in this listing,
 * not the smallest id.
 */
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

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

/**
 * Keeps the root and eleven children; clTopBar is the root itself, so it is the same object as
 * rootView.
 */
public final class StoryPlayerControllerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final AppCompatImageView ivMute;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivManage;

  @NonNull
  public final AppCompatImageView ivMusic;

  @NonNull
  public final AppCompatImageView ivFilter;

  @NonNull
  public final ConstraintLayout clBottomController;

  /**
   * The lookup casts to CardGalleryView, so another class under its id throws ClassCastException.
   */
  @NonNull
  public final CardGalleryView cardGallery;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ConstraintLayout clStoryPlayerControllerView;

  @NonNull
  public final TextView titleText;

  /** The back arrow of the controller's top bar (closes the player). */
  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Stores the thirteen arguments without checks. Nothing here requires rootView and clTopBar to
   * be the same object; only bind makes them so.
   */
  public StoryPlayerControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopBar, @NonNull AppCompatImageView ivMute,
      @NonNull AppCompatImageView ivMore, @NonNull AppCompatImageView ivManage,
      @NonNull AppCompatImageView ivMusic, @NonNull AppCompatImageView ivFilter,
      @NonNull ConstraintLayout clBottomController, @NonNull CardGalleryView cardGallery,
      @NonNull FrameLayout frameContainer, @NonNull ConstraintLayout clStoryPlayerControllerView,
      @NonNull TextView titleText, @NonNull AppCompatImageView ivBack) {
    this.rootView = rootView;
    this.clTopBar = clTopBar;
    this.ivMute = ivMute;
    this.ivMore = ivMore;
    this.ivManage = ivManage;
    this.ivMusic = ivMusic;
    this.ivFilter = ivFilter;
    this.clBottomController = clBottomController;
    this.cardGallery = cardGallery;
    this.frameContainer = frameContainer;
    this.clStoryPlayerControllerView = clStoryPlayerControllerView;
    this.titleText = titleText;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryPlayerControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryPlayerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by the addView below.
    View root = inflater.inflate(NPFog.d(2124732969), parent, false);
    // When true, parent must be non-null; the one-argument overload passes null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryPlayerControllerBinding bind(@NonNull View rootView) {
    // Every listed child is required; the first missing one is reported by its resource name.
    int id;
    // A break leaves with id naming the failed lookup and skips the constructor.
    missingId: {
      // This cast runs before any lookup and no break follows it, so a root of another type throws
      // ClassCastException with no resource name in the message.
      ConstraintLayout clTopBar = (ConstraintLayout) rootView;

      id = 2131362882;
      AppCompatImageView ivMute =
          (AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (ivMute == null) {
        break missingId;
      }

      id = 2131362896;
      AppCompatImageView ivMore =
          (AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (ivMore == null) {
        break missingId;
      }

      id = 2131362920;
      AppCompatImageView ivManage =
          (AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (ivManage == null) {
        break missingId;
      }

      id = 2131363003;
      AppCompatImageView ivMusic =
          (AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (ivMusic == null) {
        break missingId;
      }

      id = 2131363004;
      AppCompatImageView ivFilter =
          (AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (ivFilter == null) {
        break missingId;
      }

      id = 2131363197;
      ConstraintLayout clBottomController =
          (ConstraintLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (clBottomController == null) {
        break missingId;
      }

      // This id is larger than the two that follow; the order here, not numeric order, decides
      // which missing child is reported first.
      id = 2131363965;
      CardGalleryView cardGallery = (CardGalleryView) AppUtils.findViewByIdRecursive(id, rootView);
      if (cardGallery == null) {
        break missingId;
      }

      id = 2131363953;
      FrameLayout frameContainer = (FrameLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131363956;
      // The cast targets ConstraintLayout, so another class under this id throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout clStoryPlayerControllerView = (ConstraintLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (clStoryPlayerControllerView == null) {
        break missingId;
      }

      id = 2131364429;
      TextView titleText = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      // id takes the R constant so the error path can name this child like the numeric ones.
      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as clTopBar.
      return new StoryPlayerControllerBinding((ConstraintLayout) rootView, clTopBar, ivMute,
          ivMore, ivManage, ivMusic, ivFilter, clBottomController, cardGallery,
          frameContainer, clStoryPlayerControllerView, titleText, ivBack);
    }
    // Builds the message from the package:type/entry name of the first missing child. An id
    // unknown to the resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
