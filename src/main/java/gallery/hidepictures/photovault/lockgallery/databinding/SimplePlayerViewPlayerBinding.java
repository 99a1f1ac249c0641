/*
 * Binds the main player screen, whose root is a FrameLayout, and keeps ten of its children beside
 * the root. Both inflate overloads end in bind, which runs thirty lookups in a fixed order and
 * stops at the first missing child, naming it in the exception. Twenty-eight ids are numeric
 * literals and the last two come from the generated R class. The error path works the same for
 * both kinds because id is assigned before each lookup. Found views outside the ten kept fields
 * are verified and then discarded, including the video view, the view stub and the Lottie
 * animation.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;
import gallery.hidepictures.photovault.lockgallery.R;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.XVideoView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.lottie.LottieAnimationView;

import gallery.hidepictures.photovault.lockgallery.zl.dialogs.VideoGuideView;

import np.NPFog;

public final class SimplePlayerViewPlayerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  /**
   * The lookup casts to VideoGuideView, so a different class under its id throws
   * ClassCastException.
   */
  @NonNull
  public final VideoGuideView videoGuide;

  @NonNull
  public final View guideDivider;

  @NonNull
  public final FrameLayout thirdFrame;

  @NonNull
  public final AppCompatImageView thirdImage;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as View, so any widget under its id passes the check.
   */
  @NonNull
  public final View view;

  /**
   * bind only builds a binding after this lookup succeeds, so a binding from bind never holds null
   * here.
   */
  public final FrameLayout snackContainer;

  /** The layer laid over the video (hidden when the player takes the screen back). */
  @NonNull
  public final View overlayView;

  /**
   * Takes all eleven views as given, with no checks; bind is the path that guarantees each was
   * found.
   */
  public SimplePlayerViewPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout firstFrame, @NonNull FrameLayout secondFrame,
      @NonNull VideoGuideView videoGuide, @NonNull View guideDivider,
      @NonNull FrameLayout thirdFrame, @NonNull AppCompatImageView thirdImage,
      @NonNull Toolbar toolbar, @NonNull View view,
      @NonNull FrameLayout snackContainer, @NonNull View overlayView) {
    this.rootView = rootView;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.videoGuide = videoGuide;
    this.guideDivider = guideDivider;
    this.thirdFrame = thirdFrame;
    this.thirdImage = thirdImage;
    this.toolbar = toolbar;
    this.view = view;
    this.snackContainer = snackContainer;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SimplePlayerViewPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimplePlayerViewPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the addView below.
    View root = inflater.inflate(NPFog.d(2124732974), parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimplePlayerViewPlayerBinding bind(@NonNull View rootView) {
    // Every listed child is required; the first missing one is reported by its resource name.
    int id;
    // Each break exits with id naming the lookup that failed, so the message below reports that
    // child and no later one.
    missingId: {
      id = 2131361947;
      RelativeLayout audioCoverLayout = (RelativeLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (audioCoverLayout == null) {
        break missingId;
      }

      id = 2131361952;
      LinearLayout audioViewLayout = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (audioViewLayout == null) {
        break missingId;
      }

      id = 2131361953;
      AppCompatImageView bottomControlRl =
          (AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (bottomControlRl == null) {
        break missingId;
      }

      id = 2131361954;
      AppCompatImageView bottomController =
          (AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (bottomController == null) {
        break missingId;
      }

      id = 2131361955;
      AppCompatImageView bottomJumpController =
          (AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (bottomJumpController == null) {
        break missingId;
      }

      id = 2131361958;
      LinearLayout bottomOperationLayout =
          (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (bottomOperationLayout == null) {
        break missingId;
      }

      id = 2131361959;
      ImageView decelerateButton = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (decelerateButton == null) {
        break missingId;
      }

      id = 2131361961;
      TextView exoDurationLeftText = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (exoDurationLeftText == null) {
        break missingId;
      }

      id = 2131361962;
      TextView exoDurationRightText = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (exoDurationRightText == null) {
        break missingId;
      }

      id = 2131362182;
      TextView exoPlaybackSpeedTextView = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (exoPlaybackSpeedTextView == null) {
        break missingId;
      }

      id = 2131362329;
      // Casts to CoordinatorLayout; a view of another class under this id throws
      // ClassCastException instead of the missing-view error.
      CoordinatorLayout guideCoordinator =
          (CoordinatorLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (guideCoordinator == null) {
        break missingId;
      }

      // The first looked-up view that is kept; the eleven before it are only checked.
      id = 2131362635;
      FrameLayout firstFrame = (FrameLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (firstFrame == null) {
        break missingId;
      }

      id = 2131362652;
      FrameLayout secondFrame = (FrameLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (secondFrame == null) {
        break missingId;
      }

      id = 2131362719;
      VideoGuideView videoGuide = (VideoGuideView) AppUtils.findViewByIdRecursive(id, rootView);
      if (videoGuide == null) {
        break missingId;
      }

      id = 2131362941;
      View guideDivider = AppUtils.findViewByIdRecursive(id, rootView);
      if (guideDivider == null) {
        break missingId;
      }

      id = 2131363013;
      AppCompatTextView centerText = (AppCompatTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (centerText == null) {
        break missingId;
      }

      id = 2131363025;
      ImageView replay = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (replay == null) {
        break missingId;
      }

      id = 2131363052;
      // A ViewStub removes itself from its parent when inflated, so binding a tree whose stub was
      // already inflated finds nothing here unless the inflated view reuses this id.
      ViewStub viewStub = (ViewStub) AppUtils.findViewByIdRecursive(id, rootView);
      if (viewStub == null) {
        break missingId;
      }

      id = 2131363230;
      LottieAnimationView speedLottieView =
          (LottieAnimationView) AppUtils.findViewByIdRecursive(id, rootView);
      if (speedLottieView == null) {
        break missingId;
      }

      id = 2131363508;
      FrameLayout thirdFrame = (FrameLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (thirdFrame == null) {
        break missingId;
      }

      id = 2131363509;
      ImageView centerImage = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (centerImage == null) {
        break missingId;
      }

      id = 2131363511;
      AppCompatImageView thirdImage =
          (AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131363694;
      RelativeLayout fourthImageLayout =
          (RelativeLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (fourthImageLayout == null) {
        break missingId;
      }

      id = 2131363879;
      LinearLayout reSpeedLayout = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (reSpeedLayout == null) {
        break missingId;
      }

      id = 2131363976;
      TextView tvTimeLeft = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (tvTimeLeft == null) {
        break missingId;
      }

      id = 2131364137;
      // The cast is to the androidx.appcompat Toolbar, not android.widget.Toolbar; the platform
      // class under this id would throw ClassCastException.
      Toolbar toolbar = (Toolbar) AppUtils.findViewByIdRecursive(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131364504;
      // The video view is required here but not stored in any field.
      XVideoView video = (XVideoView) AppUtils.findViewByIdRecursive(id, rootView);
      if (video == null) {
        break missingId;
      }

      id = 2131364520;
      View view = AppUtils.findViewByIdRecursive(id, rootView);
      if (view == null) {
        break missingId;
      }

      // id is set to the R constant before the lookup, matching the numeric steps, so the error
      // path can name this child too; the lookup itself passes the same constant directly.
      id = R.id.snackContainer;
      FrameLayout snackContainer = (FrameLayout) AppUtils.findViewByIdRecursive(R.id.snackContainer, rootView);
      if (snackContainer == null) {
        break missingId;
      }

      // Last check; once it is found, all thirty lookups have succeeded.
      id = R.id.overlay_view;
      View overlayView = AppUtils.findViewByIdRecursive(R.id.overlay_view, rootView);
      if (overlayView == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a FrameLayout fails with
      // ClassCastException after all thirty lookups passed.
      return new SimplePlayerViewPlayerBinding((FrameLayout) rootView, firstFrame, secondFrame,
          videoGuide, guideDivider, thirdFrame, thirdImage, toolbar, view, snackContainer,
          overlayView);
    }
    // getResourceName throws Resources.NotFoundException for an id the resources do not know, in
    // which case that exception escapes instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
