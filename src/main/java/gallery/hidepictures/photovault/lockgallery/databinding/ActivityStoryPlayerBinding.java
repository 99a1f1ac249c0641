/*
 * Wraps the story player screen's view tree in one object whose final fields give typed access to
 * its children, including three nested bindings built from sub-views. inflate builds the tree,
 * attaches it to a parent if asked, and then hands the root to bind; bind can also be called
 * directly on a tree built elsewhere. bind looks up each required id below the root in a fixed
 * order and stops at the first one not found, throwing with that id's resource name. The
 * constructor runs only after every lookup succeeds, so a binding returned by bind has no null
 * child field.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import gallery.hidepictures.photovault.lockgallery.biz.story.player.GestureInterceptLayout;
import gallery.hidepictures.photovault.lockgallery.biz.story.player.GpuPagerCoordinator;
import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryFilterSelectorView;
import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryPlayerView;

import np.NPFog;

@SuppressWarnings("all")
public final class ActivityStoryPlayerBinding implements ViewBinding {
  /**
   * Root of the tree given to bind, cast to ConstraintLayout there; getRoot returns this same
   * object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final GpuPagerCoordinator pagerCoordinator;

  @NonNull
  public final AppCompatImageView imageViewPrimary;

  @NonNull
  public final ImageView imageViewSecondary;

  @NonNull
  public final AppCompatImageView imageViewTertiary;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final StoryFilterSelectorView filterSelector;

  @NonNull
  public final FrameLayout slideContainer;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final StoryPlayerView storyPlayer;

  @NonNull
  public final TextView textViewPrimary;

  @NonNull
  public final TextView textViewSecondary;

  /**
   * Holds the nested binding built in bind from the view found under its id, not that raw view.
   */
  @NonNull
  public final StoryPlayerHSlideGuideBinding hSlideGuide;

  @NonNull
  public final StoryPlayerIndicatorGuideBinding indicatorGuide;

  @NonNull
  public final StoryPlayerControllerBinding playerController;

  @NonNull
  public final GestureInterceptLayout gestureInterceptLayout;

  /**
   * Stores each reference unchanged and does no lookups or checks; bind calls it only after all of
   * its lookups passed, so a direct caller must supply non-null views itself.
   */
  public ActivityStoryPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull GpuPagerCoordinator pagerCoordinator,
      @NonNull AppCompatImageView imageViewPrimary, @NonNull ImageView imageViewSecondary,
      @NonNull AppCompatImageView imageViewTertiary, @NonNull LinearLayout linearContainer,
      @NonNull StoryFilterSelectorView filterSelector, @NonNull FrameLayout slideContainer,
      @NonNull ConstraintLayout constraintContainer, @NonNull StoryPlayerView storyPlayer,
      @NonNull TextView textViewPrimary, @NonNull TextView textViewSecondary,
      @NonNull StoryPlayerHSlideGuideBinding hSlideGuide,
      @NonNull StoryPlayerIndicatorGuideBinding indicatorGuide,
      @NonNull StoryPlayerControllerBinding playerController,
      @NonNull GestureInterceptLayout gestureInterceptLayout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.pagerCoordinator = pagerCoordinator;
    this.imageViewPrimary = imageViewPrimary;
    this.imageViewSecondary = imageViewSecondary;
    this.imageViewTertiary = imageViewTertiary;
    this.linearContainer = linearContainer;
    this.filterSelector = filterSelector;
    this.slideContainer = slideContainer;
    this.constraintContainer = constraintContainer;
    this.storyPlayer = storyPlayer;
    this.textViewPrimary = textViewPrimary;
    this.textViewSecondary = textViewSecondary;
    this.hSlideGuide = hSlideGuide;
    this.indicatorGuide = indicatorGuide;
    this.playerController = playerController;
    this.gestureInterceptLayout = gestureInterceptLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoryPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoryPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; the add happens
    // below, under the flag.
    View root = inflater.inflate(NPFog.d(2124732511), parent, false);
    // A true flag requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityStoryPlayerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // Labeled block: each failed lookup breaks out to the throw after it, and only a full pass
    // reaches the return inside.
    missingId: {
      // id is set before each lookup so it always holds the last one tried; if the first two are
      // found and the third returns null, id is 2131362977 when control reaches the throw.
      id = 2131362681;
      FragmentContainerView fragmentContainer = (FragmentContainerView) AppUtils.findViewByIdRecursive(id, rootView);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = 2131362705;
      GpuPagerCoordinator pagerCoordinator = (GpuPagerCoordinator) AppUtils.findViewByIdRecursive(id, rootView);
      if (pagerCoordinator == null) {
        break missingId;
      }

      id = 2131362977;
      AppCompatImageView imageViewPrimary = (AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (imageViewPrimary == null) {
        break missingId;
      }

      id = 2131362927;
      // This id must be present for bind to succeed, though the found view goes into no field.
      if ((AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView) == null) {
        break missingId;
      }

      id = 2131362940;
      // Lookup order differs from field order; which local fills which field is decided by the
      // constructor argument order, not by this sequence.
      ImageView imageViewSecondary = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (imageViewSecondary == null) {
        break missingId;
      }

      id = 2131362942;
      AppCompatImageView imageViewTertiary = (AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (imageViewTertiary == null) {
        break missingId;
      }

      id = 2131363132;
      LinearLayout linearContainer = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (linearContainer == null) {
        break missingId;
      }

      id = 2131363963;
      StoryFilterSelectorView filterSelector = (StoryFilterSelectorView) AppUtils.findViewByIdRecursive(id, rootView);
      if (filterSelector == null) {
        break missingId;
      }

      id = 2131363954;
      FrameLayout slideContainer = (FrameLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (slideContainer == null) {
        break missingId;
      }

      id = 2131363957;
      ConstraintLayout constraintContainer = (ConstraintLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (constraintContainer == null) {
        break missingId;
      }

      id = 2131363967;
      StoryPlayerView storyPlayer = (StoryPlayerView) AppUtils.findViewByIdRecursive(id, rootView);
      if (storyPlayer == null) {
        break missingId;
      }

      id = 2131364272;
      TextView textViewPrimary = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (textViewPrimary == null) {
        break missingId;
      }

      id = 2131364273;
      TextView textViewSecondary = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (textViewSecondary == null) {
        break missingId;
      }

      id = 2131364525;
      // Fetched as a plain View and handed to the nested binding's bind, which supplies the typed
      // children.
      View hSlideGuide = AppUtils.findViewByIdRecursive(id, rootView);
      if (hSlideGuide == null) {
        break missingId;
      }
      // Anything the nested bind throws leaves this method directly, bypassing the missing-id
      // message below.
      StoryPlayerHSlideGuideBinding binding_vHSlideGuide = StoryPlayerHSlideGuideBinding.bind(hSlideGuide);

      id = 2131364526;
      View indicatorGuide = AppUtils.findViewByIdRecursive(id, rootView);
      if (indicatorGuide == null) {
        break missingId;
      }
      StoryPlayerIndicatorGuideBinding binding_vIndicatorGuide = StoryPlayerIndicatorGuideBinding.bind(indicatorGuide);

      id = 2131364519;
      View playerController = AppUtils.findViewByIdRecursive(id, rootView);
      if (playerController == null) {
        break missingId;
      }
      // Each of the three nested bindings is built right after its own lookup, so a later missing
      // id is found only after earlier nested binds ran.
      StoryPlayerControllerBinding binding_vPlayerController = StoryPlayerControllerBinding.bind(playerController);

      id = 2131364535;
      GestureInterceptLayout gestureInterceptLayout = (GestureInterceptLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (gestureInterceptLayout == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all lookups passed.
      return new ActivityStoryPlayerBinding((ConstraintLayout) rootView, fragmentContainer,
          pagerCoordinator, imageViewPrimary, imageViewSecondary, imageViewTertiary, linearContainer, filterSelector,
          slideContainer, constraintContainer, storyPlayer, textViewPrimary, textViewSecondary,
          binding_vHSlideGuide, binding_vIndicatorGuide, binding_vPlayerController,
          gestureInterceptLayout);
    }
    // getResourceName turns the failing id into its package:type/entry form; an id absent from the
    // resources makes Resources throw NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the name of the first missing view, for example the entry for 2131362681
    // when the very first lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
