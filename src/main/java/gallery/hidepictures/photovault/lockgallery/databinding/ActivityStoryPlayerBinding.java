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

/**
 * Binding for the story player screen. Every field is a required view found by bind(); the three
 * guide and controller fields are nested bindings over included layouts.
 */
@SuppressWarnings("all")
public final class ActivityStoryPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fcvMain;

  @NonNull
  public final GpuPagerCoordinator gpuPagerContainer;

  @NonNull
  public final AppCompatImageView ivBottomFade;

  @NonNull
  public final ImageView ivDownbtn;

  @NonNull
  public final AppCompatImageView ivHSlideGuide;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final StoryFilterSelectorView filterSelector;

  @NonNull
  public final FrameLayout slideContainer;

  @NonNull
  public final ConstraintLayout slideContainerLayout;

  @NonNull
  public final StoryPlayerView spvPlayer;

  @NonNull
  public final TextView tvDown;

  @NonNull
  public final TextView tvDownbtn;

  @NonNull
  public final StoryPlayerHSlideGuideBinding vHSlideGuide;

  @NonNull
  public final StoryPlayerIndicatorGuideBinding vIndicatorGuide;

  @NonNull
  public final StoryPlayerControllerBinding vPlayerController;

  @NonNull
  public final GestureInterceptLayout vgGestureIntercept;

  public ActivityStoryPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fcvMain, @NonNull GpuPagerCoordinator gpuPagerContainer,
      @NonNull AppCompatImageView ivBottomFade, @NonNull ImageView ivDownbtn,
      @NonNull AppCompatImageView ivHSlideGuide, @NonNull LinearLayout llIndicator,
      @NonNull StoryFilterSelectorView filterSelector, @NonNull FrameLayout slideContainer,
      @NonNull ConstraintLayout slideContainerLayout, @NonNull StoryPlayerView spvPlayer,
      @NonNull TextView tvDown, @NonNull TextView tvDownbtn,
      @NonNull StoryPlayerHSlideGuideBinding vHSlideGuide,
      @NonNull StoryPlayerIndicatorGuideBinding vIndicatorGuide,
      @NonNull StoryPlayerControllerBinding vPlayerController,
      @NonNull GestureInterceptLayout vgGestureIntercept) {
    this.rootView = rootView;
    this.fcvMain = fcvMain;
    this.gpuPagerContainer = gpuPagerContainer;
    this.ivBottomFade = ivBottomFade;
    this.ivDownbtn = ivDownbtn;
    this.ivHSlideGuide = ivHSlideGuide;
    this.llIndicator = llIndicator;
    this.filterSelector = filterSelector;
    this.slideContainer = slideContainer;
    this.slideContainerLayout = slideContainerLayout;
    this.spvPlayer = spvPlayer;
    this.tvDown = tvDown;
    this.tvDownbtn = tvDownbtn;
    this.vHSlideGuide = vHSlideGuide;
    this.vIndicatorGuide = vIndicatorGuide;
    this.vPlayerController = vPlayerController;
    this.vgGestureIntercept = vgGestureIntercept;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoryPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached so that bind() sees a complete tree; when
   * attachToParent is true it is added afterwards, and in that case parent must not be null.
   */
  @NonNull
  public static ActivityStoryPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(NPFog.d(2124732511), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView and builds the binding. rootView must itself be a
   * ConstraintLayout, or the cast on return fails. A missing child raises NullPointerException
   * naming its resource entry.
   */
  @NonNull
  public static ActivityStoryPlayerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // Every lookup shares one labeled block, so any null breaks out with id still holding the
    // failed lookup's value. That value is what the exception message names.
    missingId: {
      id = 2131362681;
      FragmentContainerView fcvMain = (FragmentContainerView) AppUtils.findViewByIdRecursive(id, rootView);
      if (fcvMain == null) {
        break missingId;
      }

      id = 2131362705;
      GpuPagerCoordinator gpuPagerContainer = (GpuPagerCoordinator) AppUtils.findViewByIdRecursive(id, rootView);
      if (gpuPagerContainer == null) {
        break missingId;
      }

      id = 2131362977;
      AppCompatImageView ivBottomFade = (AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (ivBottomFade == null) {
        break missingId;
      }

      // This view is checked for presence but not kept, so a layout without it still fails to
      // bind.
      id = 2131362927;
      if ((AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView) == null) {
        break missingId;
      }

      id = 2131362940;
      ImageView ivDownbtn = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (ivDownbtn == null) {
        break missingId;
      }

      id = 2131362942;
      AppCompatImageView ivHSlideGuide = (AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (ivHSlideGuide == null) {
        break missingId;
      }

      id = 2131363132;
      LinearLayout llIndicator = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (llIndicator == null) {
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
      ConstraintLayout slideContainerLayout = (ConstraintLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (slideContainerLayout == null) {
        break missingId;
      }

      id = 2131363967;
      StoryPlayerView spvPlayer = (StoryPlayerView) AppUtils.findViewByIdRecursive(id, rootView);
      if (spvPlayer == null) {
        break missingId;
      }

      id = 2131364272;
      TextView tvDown = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (tvDown == null) {
        break missingId;
      }

      id = 2131364273;
      TextView tvDownbtn = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (tvDownbtn == null) {
        break missingId;
      }

      id = 2131364525;
      // Included layouts are found as plain views and then wrapped by their own bind(). A missing
      // child inside the include throws from that nested bind, not from this method.
      View vHSlideGuide = AppUtils.findViewByIdRecursive(id, rootView);
      if (vHSlideGuide == null) {
        break missingId;
      }
      StoryPlayerHSlideGuideBinding binding_vHSlideGuide = StoryPlayerHSlideGuideBinding.bind(vHSlideGuide);

      id = 2131364526;
      View vIndicatorGuide = AppUtils.findViewByIdRecursive(id, rootView);
      if (vIndicatorGuide == null) {
        break missingId;
      }
      StoryPlayerIndicatorGuideBinding binding_vIndicatorGuide = StoryPlayerIndicatorGuideBinding.bind(vIndicatorGuide);

      id = 2131364519;
      View vPlayerController = AppUtils.findViewByIdRecursive(id, rootView);
      if (vPlayerController == null) {
        break missingId;
      }
      StoryPlayerControllerBinding binding_vPlayerController = StoryPlayerControllerBinding.bind(vPlayerController);

      id = 2131364535;
      GestureInterceptLayout vgGestureIntercept = (GestureInterceptLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (vgGestureIntercept == null) {
        break missingId;
      }

      return new ActivityStoryPlayerBinding((ConstraintLayout) rootView, fcvMain,
          gpuPagerContainer, ivBottomFade, ivDownbtn, ivHSlideGuide, llIndicator, filterSelector,
          slideContainer, slideContainerLayout, spvPlayer, tvDown, tvDownbtn,
          binding_vHSlideGuide, binding_vIndicatorGuide, binding_vPlayerController,
          vgGestureIntercept);
    }
    // getResourceName throws if id is not a known resource, which would replace the intended
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
