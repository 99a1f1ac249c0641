/*
 * Inflates the pattern lock layout, checks fourteen views by ID, and exposes eleven of them plus
 * the ConstraintLayout root. Each exposed view appears under its layout-derived name, and most
 * also appear under an alias. bind stops at the first missing view and throws with its resource
 * name. Otherwise it passes twelve arguments to the constructor, which assigns each to its own
 * field and then to any alias. Aliases share the objects, so state set through one name shows
 * through the other.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.ac.be.core.component.PatternViewComponent;
import android.ac.be.view.textview.GestureChangeTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.zl.fragments.stepview.LockStepView;

import np.NPFog;

@SuppressWarnings("all")
public final class FragmentPatternBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  /**
   * From R.id.containerLayout2, also exposed as contentLayout.
   */
  @NonNull
  public final ConstraintLayout containerLayout2;

  @NonNull
  public final AppCompatTextView descriptionTxv;

  @NonNull
  public final AppCompatImageView headerImage;

  /**
   * From R.id.lock_view, also exposed as patternView.
   */
  @NonNull
  public final PatternViewComponent patternLock;

  @NonNull
  public final GestureChangeTextView patternForgot;

  @NonNull
  public final AppCompatImageView settingsCreatePressed;

  /**
   * From R.id.settings_padlock_frame, also exposed as header.
   */
  @NonNull
  public final FrameLayout settingsPadlockFrame;

  @NonNull
  public final ConstraintLayout settingsTop;

  /**
   * Looked up in bind by a numeric ID literal rather than an R.id constant.
   */
  @NonNull
  public final LockStepView stepView;

  /**
   * From R.id.tv_forgot. It is exposed as statusText here, whereas FragmentPasswordBinding exposes
   * the same ID as forgotText.
   */
  @NonNull
  public final GestureChangeTextView tvForgot;

  // The names the lock fragments use for the views above (same view objects).
  public final ConstraintLayout contentLayout;
  public final FrameLayout header;
  /**
   * iconImage is headerImage and titleText is descriptionTxv.
   */
  public final AppCompatImageView iconImage;
  public final AppCompatTextView titleText;
  /**
   * pinTitle and hintText both refer to patternForgot, so text set through one is what the other
   * shows.
   */
  public final GestureChangeTextView pinTitle;
  public final GestureChangeTextView hintText;
  public final GestureChangeTextView statusText;
  public final PatternViewComponent patternView;
  /**
   * backImage is settingsCreatePressed.
   */
  public final AppCompatImageView backImage;

  /**
   * Unlike FragmentPasswordBinding, this constructor gives containerLayout, settingsTop and
   * stepView no alias.
   */
  public FragmentPatternBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull ConstraintLayout containerLayout2,
      @NonNull AppCompatTextView descriptionTxv, @NonNull AppCompatImageView headerImage,
      @NonNull PatternViewComponent patternLock, @NonNull GestureChangeTextView patternForgot,
      @NonNull AppCompatImageView settingsCreatePressed,
      @NonNull FrameLayout settingsPadlockFrame, @NonNull ConstraintLayout settingsTop,
      @NonNull LockStepView stepView, @NonNull GestureChangeTextView tvForgot) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.containerLayout2 = containerLayout2;
    this.descriptionTxv = descriptionTxv;
    this.headerImage = headerImage;
    this.patternLock = patternLock;
    this.patternForgot = patternForgot;
    this.settingsCreatePressed = settingsCreatePressed;
    this.settingsPadlockFrame = settingsPadlockFrame;
    this.settingsTop = settingsTop;
    this.stepView = stepView;
    this.tvForgot = tvForgot;
    this.contentLayout = containerLayout2;
    this.header = settingsPadlockFrame;
    this.iconImage = headerImage;
    this.titleText = descriptionTxv;
    this.pinTitle = patternForgot;
    this.hintText = patternForgot;
    this.statusText = tvForgot;
    this.patternView = patternLock;
    this.backImage = settingsCreatePressed;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatternBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is passed as false so the inflated root comes back. The parent only supplies
    // layout params and must be non-null for the attach below.
    View root = inflater.inflate(NPFog.d(2124732734), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatternBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Example: if pattern_top_message_text_view is missing, seven lookups succeed and the eighth
    // breaks out with id set to that ID. Everything from settings_create_pressed onward is
    // skipped.
    missingId: {
      id = R.id.space;
      Space space = (Space) AppUtils.findViewByIdRecursive(id, rootView);
      if (space == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      LinearLayout containerLayout = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.containerLayout2;
      ConstraintLayout containerLayout2 = (ConstraintLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (containerLayout2 == null) {
        break missingId;
      }

      id = R.id.descriptionTxv;
      AppCompatTextView descriptionTxv = (AppCompatTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (descriptionTxv == null) {
        break missingId;
      }

      id = R.id.headerImage;
      AppCompatImageView headerImage = (AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.lock_view;
      PatternViewComponent patternLock = (PatternViewComponent) AppUtils.findViewByIdRecursive(id, rootView);
      if (patternLock == null) {
        break missingId;
      }

      id = R.id.pattern_forgot;
      GestureChangeTextView patternForgot = (GestureChangeTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (patternForgot == null) {
        break missingId;
      }

      id = R.id.pattern_top_message_text_view;
      // The top message view must exist, but no field keeps it.
      GestureChangeTextView patternTopMessageTextView = (GestureChangeTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (patternTopMessageTextView == null) {
        break missingId;
      }

      id = R.id.settings_create_pressed;
      AppCompatImageView settingsCreatePressed = (AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (settingsCreatePressed == null) {
        break missingId;
      }

      id = R.id.settings_padlock_frame;
      FrameLayout settingsPadlockFrame = (FrameLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (settingsPadlockFrame == null) {
        break missingId;
      }

      // The root cast comes after ten lookups, so a wrong root type is reported only once all of
      // those pass.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.settings_top;
      ConstraintLayout settingsTop = (ConstraintLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (settingsTop == null) {
        break missingId;
      }

      // This numeric literal is passed as-is to the lookup and, on failure, to getResourceName,
      // which throws Resources.NotFoundException if the number has no entry.
      id = 2131363484;
      LockStepView stepView = (LockStepView) AppUtils.findViewByIdRecursive(id, rootView);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.tv_forgot;
      GestureChangeTextView tvForgot = (GestureChangeTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (tvForgot == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = (Space) AppUtils.findViewByIdRecursive(id, rootView);
      if (space2 == null) {
        break missingId;
      }

      // The argument order must follow the constructor's parameters exactly, because several
      // parameters share a type and a swap would still compile.
      return new FragmentPatternBinding(rootLayout, containerLayout,
          containerLayout2, descriptionTxv, headerImage, patternLock, patternForgot,
          settingsCreatePressed, settingsPadlockFrame, settingsTop, stepView, tvForgot);
    }
    // Names the ID left in id so the exception identifies which required view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
