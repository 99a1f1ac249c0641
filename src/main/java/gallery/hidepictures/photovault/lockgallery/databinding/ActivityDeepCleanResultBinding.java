/*
 * Holds typed references to the views of the deep-clean result screen, so callers reach them
 * without their own lookups. A caller gets an instance from inflate, which inflates the layout and
 * hands its root to bind, or calls bind directly on a root it already has. bind looks up each
 * child id in a fixed order, keeps most matches and checks some only for presence, then passes the
 * kept views to the constructor. The first id with no view stops the walk and is reported by its
 * resource name in a NullPointerException. The instance only stores views; it sets no listeners
 * and changes no view state.
 */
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

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

/**
 * Every field is final and set once by the constructor; bind never passes null for any of them, so
 * code may use them without null checks for the life of the binding.
 */
public final class ActivityDeepCleanResultBinding implements ViewBinding {
  /**
   * The inflated root itself, cast from the View given to bind; getRoot returns it, so the root
   * must be a ConstraintLayout or bind fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View topLayout;

  @NonNull
  public final LottieAnimationView cleaningAnim;

  @NonNull
  public final TypeFaceTextView countLabel;

  @NonNull
  public final TypeFaceTextView countText;

  @NonNull
  public final TypeFaceTextView footerText;

  @NonNull
  public final ConstraintLayout cleaningLayout;

  @NonNull
  public final LottieAnimationView doneAnim;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout resultLayout;

  @NonNull
  public final TypeFaceTextView sizeValueText;

  @NonNull
  public final LottieAnimationView doneBgAnim;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final View cleanedLayout;

  @NonNull
  public final TypeFaceTextView sizeUnitText;

  @NonNull
  public final TypeFaceTextView sizeLabel;

  @NonNull
  public final TypeFaceTextView progressText;

  @NonNull
  public final FrameLayout noJunkLayout;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final TypeFaceTextView noteText;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TypeFaceTextView titleText;

  /** The line under the title; it fades out with the toolbar and title when cleaning ends. */
  @NonNull
  public final TypeFaceTextView subtitleText;

  /** The cleaning stage's title, description and tip, hidden when the result slides in. */
  @NonNull
  public final TypeFaceTextView cleaningTitle;

  @NonNull
  public final TypeFaceTextView cleaningDesc;

  @NonNull
  public final TypeFaceTextView cleaningTip;

  /** The animation that flies (moves and shrinks) onto lottieTarget when cleaning ends. */
  @NonNull
  public final LottieAnimationView lottieView;

  /** Where lottieView lands: its place and size in the result header. */
  @NonNull
  public final View lottieTarget;

  /**
   * The parameters come in a different order from the field declarations, so a new view must be
   * added to the parameter list, the assignment block and the matching position of bind's call
   * together; many parameters share a type, so swapping two of them compiles and binds the wrong
   * view.
   */
  public ActivityDeepCleanResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull View topLayout, @NonNull TypeFaceTextView countLabel,
      @NonNull TypeFaceTextView countText, @NonNull LottieAnimationView cleaningAnim,
      @NonNull LottieAnimationView doneAnim, @NonNull LottieAnimationView doneBgAnim,
      @NonNull ConstraintLayout cleaningLayout, @NonNull ConstraintLayout resultLayout,
      @NonNull TypeFaceTextView footerText, @NonNull ConstraintLayout detailLayout,
      @NonNull ConstraintLayout bottomLayout, @NonNull RecyclerView recyclerView,
      @NonNull TypeFaceTextView sizeValueText, @NonNull TypeFaceTextView sizeUnitText,
      @NonNull TypeFaceTextView sizeLabel, @NonNull TypeFaceTextView progressText,
      @NonNull TypeFaceTextView noteText, @NonNull TypeFaceTextView titleText,
      @NonNull LinearLayout buttonBar, @NonNull FrameLayout noJunkLayout,
      @NonNull View cleanedLayout, @NonNull Toolbar toolbar,
      @NonNull TypeFaceTextView subtitleText, @NonNull TypeFaceTextView cleaningTitle,
      @NonNull TypeFaceTextView cleaningDesc, @NonNull TypeFaceTextView cleaningTip,
      @NonNull LottieAnimationView lottieView, @NonNull View lottieTarget) {
    this.rootLayout = rootView;
    this.topLayout = topLayout;
    this.cleaningAnim = cleaningAnim;
    this.countLabel = countLabel;
    this.countText = countText;
    this.footerText = footerText;
    this.cleaningLayout = cleaningLayout;
    this.doneAnim = doneAnim;
    this.recyclerView = recyclerView;
    this.resultLayout = resultLayout;
    this.sizeValueText = sizeValueText;
    this.doneBgAnim = doneBgAnim;
    this.toolbar = toolbar;
    this.detailLayout = detailLayout;
    this.cleanedLayout = cleanedLayout;
    this.sizeUnitText = sizeUnitText;
    this.sizeLabel = sizeLabel;
    this.progressText = progressText;
    this.noJunkLayout = noJunkLayout;
    this.buttonBar = buttonBar;
    this.noteText = noteText;
    this.bottomLayout = bottomLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.cleaningTitle = cleaningTitle;
    this.cleaningDesc = cleaningDesc;
    this.cleaningTip = cleaningTip;
    this.lottieView = lottieView;
    this.lottieTarget = lottieTarget;
  }

  /**
   * Returns the same root bind was given, so adding it to a window or parent shows every view held
   * here.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root's own layout_ attributes are not turned into layout
   * params and nothing is attached; the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityDeepCleanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies the layout params even though the inflater is never asked to
   * attach; attachToParent then decides whether addView runs here. Passing true with a null parent
   * throws a NullPointerException at addView.
   */
  @NonNull
  public static ActivityDeepCleanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the add below is the only place the root joins
    // parent, and both paths bind the same root.
    View root = inflater.inflate(NPFog.d(2124732473), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws only after the root is already in
    // parent.
    return bind(root);
  }

  /**
   * Each step sets id before its lookup, so when a lookup returns null the break leaves id at the
   * failing one and the exception names it. A view of the wrong class fails earlier with a
   * ClassCastException from its cast, not this message. The walk stops at the first gap, so only
   * one missing id is reported per call.
   */
  @NonNull
  public static ActivityDeepCleanResultBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return and reaches the throw below; the block never
    // finishes normally because it ends in a return.
    missingId: {
      // The view at this id is required but not kept; bind fails if it is absent, yet no field
      // holds it.
      id = 2131362214;
      if ((TypeFaceTextView) AppUtils.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = 2131362215;
      View topLayout = AppUtils.findChildViewById(id, rootView);
      if (topLayout == null) {
        break missingId;
      }

      id = 2131362222;
      TypeFaceTextView countLabel = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
      if (countLabel == null) {
        break missingId;
      }

      id = 2131362223;
      TypeFaceTextView countText = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
      if (countText == null) {
        break missingId;
      }

      id = 2131362224;
      LottieAnimationView cleaningAnim =
          (LottieAnimationView) AppUtils.findChildViewById(id, rootView);
      if (cleaningAnim == null) {
        break missingId;
      }

      id = 2131362225;
      LottieAnimationView doneAnim =
          (LottieAnimationView) AppUtils.findChildViewById(id, rootView);
      if (doneAnim == null) {
        break missingId;
      }

      id = 2131362226;
      LottieAnimationView doneBgAnim =
          (LottieAnimationView) AppUtils.findChildViewById(id, rootView);
      if (doneBgAnim == null) {
        break missingId;
      }

      id = 2131362227;
      ConstraintLayout cleaningLayout = (ConstraintLayout) AppUtils.findChildViewById(id, rootView);
      if (cleaningLayout == null) {
        break missingId;
      }

      id = 2131362228;
      ConstraintLayout resultLayout = (ConstraintLayout) AppUtils.findChildViewById(id, rootView);
      if (resultLayout == null) {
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
      ConstraintLayout bottomLayout = (ConstraintLayout) AppUtils.findChildViewById(id, rootView);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131362232;
      RecyclerView recyclerView = (RecyclerView) AppUtils.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362233;
      TypeFaceTextView sizeValueText = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
      if (sizeValueText == null) {
        break missingId;
      }

      id = 2131362234;
      TypeFaceTextView sizeUnitText = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
      if (sizeUnitText == null) {
        break missingId;
      }

      id = 2131362235;
      TypeFaceTextView sizeLabel = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
      if (sizeLabel == null) {
        break missingId;
      }

      id = 2131362236;
      TypeFaceTextView progressText = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
      if (progressText == null) {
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

      // Cast here, between lookups, so a root of the wrong class is detected only after the
      // earlier ids were all found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = 2131362378;
      LinearLayout buttonBar = (LinearLayout) AppUtils.findChildViewById(id, rootView);
      if (buttonBar == null) {
        break missingId;
      }

      id = 2131363752;
      FrameLayout noJunkLayout = (FrameLayout) AppUtils.findChildViewById(id, rootView);
      if (noJunkLayout == null) {
        break missingId;
      }

      id = 2131363924;
      View cleanedLayout = AppUtils.findChildViewById(id, rootView);
      if (cleanedLayout == null) {
        break missingId;
      }

      // The toolbar id is the same one the other bindings look up for their toolbars.
      id = 2131364137;
      Toolbar toolbar = (Toolbar) AppUtils.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The first of the last two ids is the subtitle; the second is only checked for presence.
      id = 2131364552;
      TypeFaceTextView subtitleText = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364553;
      if ((TypeFaceTextView) AppUtils.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      // From here ids come from R.id rather than literal numbers; these five steps run in the same
      // order as the constructor's last five parameters.
      id = R.id.cleaning_title;
      TypeFaceTextView cleaningTitle = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
      if (cleaningTitle == null) {
        break missingId;
      }

      id = R.id.cleaning_desc;
      TypeFaceTextView cleaningDesc = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
      if (cleaningDesc == null) {
        break missingId;
      }

      id = R.id.cleaning_tip;
      TypeFaceTextView cleaningTip = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
      if (cleaningTip == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = (LottieAnimationView) AppUtils.findChildViewById(id, rootView);
      if (lottieView == null) {
        break missingId;
      }

      // Looked up as a plain View, so any view class at this id passes without a cast.
      id = R.id.lottie_target;
      View lottieTarget = AppUtils.findChildViewById(id, rootView);
      if (lottieTarget == null) {
        break missingId;
      }

      // Every lookup succeeded; the arguments follow the lookup order above, which is also the
      // constructor's parameter order.
      return new ActivityDeepCleanResultBinding(rootLayout, topLayout, countLabel, countText,
          cleaningAnim, doneAnim, doneBgAnim, cleaningLayout, resultLayout, footerText,
          detailLayout, bottomLayout, recyclerView, sizeValueText, sizeUnitText, sizeLabel, progressText,
          noteText, titleText, buttonBar, noJunkLayout, cleanedLayout, toolbar, subtitleText,
          cleaningTitle, cleaningDesc, cleaningTip, lottieView, lottieTarget);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message;
    // if the id has no resource entry, this call itself throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
