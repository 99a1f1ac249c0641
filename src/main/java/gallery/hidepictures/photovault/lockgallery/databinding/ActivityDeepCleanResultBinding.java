package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

/**
 * Holds one field per view of the deep clean result layout; every field is non-null because bind
 * only builds an instance after each lookup succeeds.
 */
public final class ActivityDeepCleanResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LottieAnimationView cleanAnimation;

  @NonNull
  public final TypeFaceTextView actionText;

  @NonNull
  public final TypeFaceTextView countText;

  @NonNull
  public final TypeFaceTextView footerText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LottieAnimationView scanAnimation;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final ConstraintLayout sizeLayout;

  @NonNull
  public final TypeFaceTextView sizeText;

  @NonNull
  public final LottieAnimationView successAnimation;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TypeFaceTextView subtitleText;

  @NonNull
  public final TypeFaceTextView summaryText;

  @NonNull
  public final TypeFaceTextView timeText;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final TypeFaceTextView noteText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TypeFaceTextView titleText;

  /**
   * Parameter order differs from field order, so callers must match arguments by name and type,
   * not by position against the fields.
   */
  public ActivityDeepCleanResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerView, @NonNull TypeFaceTextView actionText,
      @NonNull TypeFaceTextView countText, @NonNull LottieAnimationView cleanAnimation,
      @NonNull LottieAnimationView scanAnimation, @NonNull LottieAnimationView successAnimation,
      @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout sizeLayout,
      @NonNull TypeFaceTextView footerText, @NonNull ConstraintLayout detailLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView resultList,
      @NonNull TypeFaceTextView sizeText, @NonNull TypeFaceTextView subtitleText,
      @NonNull TypeFaceTextView summaryText, @NonNull TypeFaceTextView timeText,
      @NonNull TypeFaceTextView noteText, @NonNull TypeFaceTextView titleText,
      @NonNull LinearLayout buttonBar, @NonNull FrameLayout adContainer,
      @NonNull View bottomDivider, @NonNull Toolbar toolbar) {
    this.rootLayout = rootView;
    this.dividerView = dividerView;
    this.cleanAnimation = cleanAnimation;
    this.actionText = actionText;
    this.countText = countText;
    this.footerText = footerText;
    this.headerLayout = headerLayout;
    this.scanAnimation = scanAnimation;
    this.resultList = resultList;
    this.sizeLayout = sizeLayout;
    this.sizeText = sizeText;
    this.successAnimation = successAnimation;
    this.toolbar = toolbar;
    this.detailLayout = detailLayout;
    this.bottomDivider = bottomDivider;
    this.subtitleText = subtitleText;
    this.summaryText = summaryText;
    this.timeText = timeText;
    this.adContainer = adContainer;
    this.buttonBar = buttonBar;
    this.noteText = noteText;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityDeepCleanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so layout params from a parent are not applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeepCleanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the root manually, so bind runs on the detached
    // root; parent must be non-null when attachToParent is true or addView throws.
    View root = inflater.inflate(NPFog.d(2124732473), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeepCleanResultBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still set to the failing id, which the
    // code after the block turns into a resource name.
    missingId: {
      id = 2131362214;
      // This view is required by the layout but is not kept in a field; it is only checked for
      // presence.
      if ((TypeFaceTextView) AppUtils.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = 2131362215;
      View dividerView = AppUtils.findChildViewById(id, rootView);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131362222;
      TypeFaceTextView actionText = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
      if (actionText == null) {
        break missingId;
      }

      id = 2131362223;
      TypeFaceTextView countText = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
      if (countText == null) {
        break missingId;
      }

      id = 2131362224;
      LottieAnimationView cleanAnimation =
          (LottieAnimationView) AppUtils.findChildViewById(id, rootView);
      if (cleanAnimation == null) {
        break missingId;
      }

      id = 2131362225;
      LottieAnimationView scanAnimation =
          (LottieAnimationView) AppUtils.findChildViewById(id, rootView);
      if (scanAnimation == null) {
        break missingId;
      }

      id = 2131362226;
      LottieAnimationView successAnimation =
          (LottieAnimationView) AppUtils.findChildViewById(id, rootView);
      if (successAnimation == null) {
        break missingId;
      }

      id = 2131362227;
      ConstraintLayout headerLayout = (ConstraintLayout) AppUtils.findChildViewById(id, rootView);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131362228;
      ConstraintLayout sizeLayout = (ConstraintLayout) AppUtils.findChildViewById(id, rootView);
      if (sizeLayout == null) {
        break missingId;
      }

      id = 2131362229;
      TypeFaceTextView footerText = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
      if (footerText == null) {
        break missingId;
      }

      id = 2131362230;
      ConstraintLayout detailLayout = (ConstraintLayout) AppUtils.findChildViewById(id, rootView);
      if (detailLayout == null) {
        break missingId;
      }

      id = 2131362231;
      ConstraintLayout contentLayout = (ConstraintLayout) AppUtils.findChildViewById(id, rootView);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362232;
      RecyclerView resultList = (RecyclerView) AppUtils.findChildViewById(id, rootView);
      if (resultList == null) {
        break missingId;
      }

      id = 2131362233;
      TypeFaceTextView sizeText = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
      if (sizeText == null) {
        break missingId;
      }

      id = 2131362234;
      TypeFaceTextView subtitleText = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362235;
      TypeFaceTextView summaryText = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
      if (summaryText == null) {
        break missingId;
      }

      id = 2131362236;
      TypeFaceTextView timeText = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
      if (timeText == null) {
        break missingId;
      }

      id = 2131362240;
      TypeFaceTextView noteText = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
      if (noteText == null) {
        break missingId;
      }

      id = 2131362241;
      TypeFaceTextView titleText = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      // The root cast happens before the later lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException rather than the missing-view message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = 2131362378;
      LinearLayout buttonBar = (LinearLayout) AppUtils.findChildViewById(id, rootView);
      if (buttonBar == null) {
        break missingId;
      }

      id = 2131363752;
      FrameLayout adContainer = (FrameLayout) AppUtils.findChildViewById(id, rootView);
      if (adContainer == null) {
        break missingId;
      }

      id = 2131363924;
      View bottomDivider = AppUtils.findChildViewById(id, rootView);
      if (bottomDivider == null) {
        break missingId;
      }

      id = 2131364137;
      Toolbar toolbar = (Toolbar) AppUtils.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The last two ids are only checked for presence and are not kept in fields.
      id = 2131364552;
      if ((TypeFaceTextView) AppUtils.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = 2131364553;
      if ((TypeFaceTextView) AppUtils.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      return new ActivityDeepCleanResultBinding(rootLayout, dividerView, actionText, countText,
          cleanAnimation, scanAnimation, successAnimation, headerLayout, sizeLayout, footerText,
          detailLayout, contentLayout, resultList, sizeText, subtitleText, summaryText, timeText,
          noteText, titleText, buttonBar, adContainer, bottomDivider, toolbar);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource entry,
    // replacing the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so a missing view surfaces when the binding is made, not
    // later on first field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
