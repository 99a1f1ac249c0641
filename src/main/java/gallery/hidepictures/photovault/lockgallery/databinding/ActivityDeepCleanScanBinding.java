/*
 * Holds typed references to the views of the deep-clean scan screen: panels, toolbars, the junk
 * list, the progress bar, the Lottie animations, and the result and empty states. inflate inflates
 * the layout and passes the root to bind, which looks up the ids in a fixed order, keeps most
 * found views, checks several only for presence and hands the rest to the constructor. A missing
 * id ends the walk and is reported by name in a NullPointerException. Two unrelated
 * TypeFaceTextView classes are used side by side and are told apart by package.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;
import gallery.hidepictures.photovault.lockgallery.R;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.ga.editor.basecommon.widget.TypeFaceTextView;

import gallery.hidepictures.photovault.lockgallery.biz.deepclean.view.ScanProgressView;
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.view.WaterRippleButtonForJunk;

import np.NPFog;

public final class ActivityDeepCleanScanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final WaterRippleButtonForJunk cleanButton;

  /**
   * Typed with the imported TypeFaceTextView from the other package, unlike sizeText, titleText,
   * statusText, hintText and subtitleText; the two classes are not interchangeable, so a view of
   * the wrong one fails at its cast in bind.
   */
  @NonNull
  public final TypeFaceTextView countText;

  @NonNull
  public final View overlayView;

  @NonNull
  public final LottieAnimationView cleanAnimation;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LottieAnimationView doneAnimation;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final Toolbar secondaryToolbar;

  @NonNull
  public final RecyclerView junkList;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LottieAnimationView scanAnimation;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final LinearLayout scanPanel;

  /**
   * Fully qualified because the short name TypeFaceTextView in this file refers to the imported
   * class.
   */
  @NonNull
  public final gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView sizeText;

  @NonNull
  public final gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView titleText;

  @NonNull
  public final gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView statusText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView hintText;

  @NonNull
  public final Toolbar toolbar;

  public final View bottomSheet;

  public final View statusBarSpace;

  public final View sheetContent;

  /** The scan's progress bar, started when the scan begins. */
  public final ScanProgressView scanProgressView;

  /** The found-size area, hidden while a scan runs. */
  public final View scanResultLayout;

  /** The tip under the found size, hidden while a scan runs. */
  public final View scanResultTip;

  /** The status line: the same view as statusText ("scanning" while the scan runs). */
  public final gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView scanStatusText;

  /** The backdrop animation played with doneAnimation when the scan is done. */
  public final LottieAnimationView doneBgAnimation;

  /** The line under the title of the finished scan. */
  public final gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView subtitleText;

  /** The finished scan's result area, and the list and empty states inside it. */
  public final View resultLayout;

  public final View listLayout;

  public final View emptyLayout;

  /** The picture of the empty state (day or night variant). */
  public final ImageView emptyImage;

  /** The empty state's status-bar spacer, padded to the status bar's height. */
  public final View statusBarView;

  /** The unit beside the found size (sizeText), e.g. "MB". */
  public final android.widget.TextView unitText;

  /** The row holding the found size and its unit. */
  public final LinearLayout sizeLayout;

  /**
   * The parameter order differs from the field order but matches bind's lookup order; many
   * parameters share a type (View, LinearLayout, FrameLayout, LottieAnimationView), so swapping
   * two of them compiles and binds the wrong view.
   */
  public ActivityDeepCleanScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout topFrame, @NonNull FrameLayout bottomFrame,
      @NonNull TypeFaceTextView countText, @NonNull WaterRippleButtonForJunk cleanButton,
      @NonNull View overlayView, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ImageView iconImage, @NonNull LinearLayout leftPanel,
      @NonNull RecyclerView junkList, @NonNull LottieAnimationView cleanAnimation,
      @NonNull LottieAnimationView doneAnimation,
      @NonNull gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView sizeText,
      @NonNull gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView titleText,
      @NonNull FrameLayout adContainer, @NonNull LottieAnimationView scanAnimation,
      @NonNull View bottomDivider,
      @NonNull gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView statusText,
      @NonNull gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView hintText,
      @NonNull Toolbar toolbar, @NonNull Toolbar secondaryToolbar,
      @NonNull LinearLayout rightPanel, @NonNull LinearLayout scanPanel,
      @NonNull View bottomSheet,
      @NonNull View statusBarSpace,
      @NonNull View sheetContent,
      @NonNull ScanProgressView scanProgressView,
      @NonNull View scanResultLayout,
      @NonNull View scanResultTip,
      @NonNull LottieAnimationView doneBgAnimation,
      @NonNull gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView subtitleText,
      @NonNull View resultLayout, @NonNull View listLayout, @NonNull View emptyLayout,
      @NonNull ImageView emptyImage, @NonNull View statusBarView,
      @NonNull android.widget.TextView unitText, @NonNull LinearLayout sizeLayout) {
    this.rootLayout = rootView;
    this.cleanButton = cleanButton;
    this.countText = countText;
    this.overlayView = overlayView;
    this.cleanAnimation = cleanAnimation;
    this.coordinatorLayout = coordinatorLayout;
    this.doneAnimation = doneAnimation;
    this.leftPanel = leftPanel;
    this.secondaryToolbar = secondaryToolbar;
    this.junkList = junkList;
    this.rightPanel = rightPanel;
    this.topFrame = topFrame;
    this.adContainer = adContainer;
    this.scanAnimation = scanAnimation;
    this.bottomFrame = bottomFrame;
    this.bottomDivider = bottomDivider;
    this.scanPanel = scanPanel;
    this.sizeText = sizeText;
    this.titleText = titleText;
    this.statusText = statusText;
    this.iconImage = iconImage;
    this.hintText = hintText;
    this.toolbar = toolbar;
    this.bottomSheet = bottomSheet;
    this.statusBarSpace = statusBarSpace;
    this.sheetContent = sheetContent;
    this.scanProgressView = scanProgressView;
    this.scanResultLayout = scanResultLayout;
    this.scanResultTip = scanResultTip;
    this.scanStatusText = statusText;
    this.doneBgAnimation = doneBgAnimation;
    this.subtitleText = subtitleText;
    this.resultLayout = resultLayout;
    this.listLayout = listLayout;
    this.emptyLayout = emptyLayout;
    this.emptyImage = emptyImage;
    this.statusBarView = statusBarView;
    this.unitText = unitText;
    this.sizeLayout = sizeLayout;
  }

  /**
   * Returns the ConstraintLayout that bind cast from its argument.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and without attaching; the caller places getRoot() itself.
   */
  @NonNull
  public static ActivityDeepCleanScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent with attachToParent true throws a NullPointerException at addView; a non-null
   * parent supplies layout params even when the root is not attached.
   */
  @NonNull
  public static ActivityDeepCleanScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the following step, so the attached and unattached paths bind the same
    // inflated root.
    View root = inflater.inflate(NPFog.d(2124732474), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws while the root stays in parent.
    return bind(root);
  }

  /**
   * The literal ids are visited in ascending order, then the R.id ones; id is set before each
   * lookup so the message names the first missing view. Views of the wrong class fail at their
   * cast with a ClassCastException instead.
   */
  @NonNull
  public static ActivityDeepCleanScanBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left only by a break on a missing view or by the return at its end.
    missingId: {
      id = 2131362022;
      FrameLayout topFrame = (FrameLayout) AppUtils.findChildViewById(id, rootView);
      if (topFrame == null) {
        break missingId;
      }

      id = 2131362048;
      FrameLayout bottomFrame = (FrameLayout) AppUtils.findChildViewById(id, rootView);
      if (bottomFrame == null) {
        break missingId;
      }

      id = 2131362080;
      TypeFaceTextView countText = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
      if (countText == null) {
        break missingId;
      }

      id = 2131362081;
      WaterRippleButtonForJunk cleanButton =
          (WaterRippleButtonForJunk) AppUtils.findChildViewById(id, rootView);
      if (cleanButton == null) {
        break missingId;
      }

      id = 2131362335;
      View overlayView = AppUtils.findChildViewById(id, rootView);
      if (overlayView == null) {
        break missingId;
      }

      id = 2131362360;
      CoordinatorLayout coordinatorLayout =
          (CoordinatorLayout) AppUtils.findChildViewById(id, rootView);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = 2131362504;
      ImageView iconImage = (ImageView) AppUtils.findChildViewById(id, rootView);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362505;
      LinearLayout leftPanel = (LinearLayout) AppUtils.findChildViewById(id, rootView);
      if (leftPanel == null) {
        break missingId;
      }

      id = 2131362585;
      RecyclerView junkList = (RecyclerView) AppUtils.findChildViewById(id, rootView);
      if (junkList == null) {
        break missingId;
      }

      id = 2131363747;
      LottieAnimationView cleanAnimation =
          (LottieAnimationView) AppUtils.findChildViewById(id, rootView);
      if (cleanAnimation == null) {
        break missingId;
      }

      id = 2131363748;
      LottieAnimationView doneAnimation =
          (LottieAnimationView) AppUtils.findChildViewById(id, rootView);
      if (doneAnimation == null) {
        break missingId;
      }

      // Required but not kept: bind fails without a view here, yet no field holds it.
      id = 2131363749;
      if ((LinearLayout) AppUtils.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = 2131363750;
      gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView sizeText =
          (gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
      if (sizeText == null) {
        break missingId;
      }

      id = 2131363751;
      gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView titleText =
          (gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363752;
      FrameLayout adContainer = (FrameLayout) AppUtils.findChildViewById(id, rootView);
      if (adContainer == null) {
        break missingId;
      }

      // Presence check only, cast as a ConstraintLayout; the view is dropped after the check.
      id = 2131363753;
      if ((ConstraintLayout) AppUtils.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = 2131363757;
      LottieAnimationView scanAnimation =
          (LottieAnimationView) AppUtils.findChildViewById(id, rootView);
      if (scanAnimation == null) {
        break missingId;
      }

      id = 2131363924;
      View bottomDivider = AppUtils.findChildViewById(id, rootView);
      if (bottomDivider == null) {
        break missingId;
      }

      id = 2131364089;
      if ((gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView) AppUtils.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = 2131364090;
      gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView statusText =
          (gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
      if (statusText == null) {
        break missingId;
      }

      id = 2131364091;
      gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView hintText =
          (gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
      if (hintText == null) {
        break missingId;
      }

      // The toolbar id matches the one the other bindings look up for their toolbars.
      id = 2131364137;
      Toolbar toolbar = (Toolbar) AppUtils.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131364139;
      Toolbar secondaryToolbar = (Toolbar) AppUtils.findChildViewById(id, rootView);
      if (secondaryToolbar == null) {
        break missingId;
      }

      id = 2131364144;
      LinearLayout rightPanel = (LinearLayout) AppUtils.findChildViewById(id, rootView);
      if (rightPanel == null) {
        break missingId;
      }

      id = 2131364145;
      LinearLayout scanPanel = (LinearLayout) AppUtils.findChildViewById(id, rootView);
      if (scanPanel == null) {
        break missingId;
      }

      // The first of three presence-only checks in a row: these views must exist for bind to
      // succeed but are not stored.
      id = 2131364193;
      if ((gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView) AppUtils.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = 2131364278;
      if ((gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView) AppUtils.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = 2131364279;
      if ((gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView) AppUtils.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      // These six steps pass the R.id constant to the lookup directly as well as storing it in id;
      // the two must name the same id, or a failure would report a different view from the one
      // missing.
      id = R.id.bottomSheet;
      View bottomSheet = AppUtils.findChildViewById(R.id.bottomSheet, rootView);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.statusBarSpace;
      View statusBarSpace = AppUtils.findChildViewById(R.id.statusBarSpace, rootView);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = R.id.sheetContent;
      View sheetContent = AppUtils.findChildViewById(R.id.sheetContent, rootView);
      if (sheetContent == null) {
        break missingId;
      }

      id = R.id.scan_progress_view;
      ScanProgressView scanProgressView = (ScanProgressView) AppUtils.findChildViewById(R.id.scan_progress_view, rootView);
      if (scanProgressView == null) {
        break missingId;
      }

      id = R.id.scan_result_layout;
      View scanResultLayout = AppUtils.findChildViewById(R.id.scan_result_layout, rootView);
      if (scanResultLayout == null) {
        break missingId;
      }

      id = R.id.scan_result_tip;
      View scanResultTip = AppUtils.findChildViewById(R.id.scan_result_tip, rootView);
      if (scanResultTip == null) {
        break missingId;
      }

      // From here the lookups read id again, as the literal-id steps above do.
      id = R.id.done_bg_animation;
      LottieAnimationView doneBgAnimation = (LottieAnimationView) AppUtils.findChildViewById(id, rootView);
      if (doneBgAnimation == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView subtitleText =
          (gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
      if (subtitleText == null) {
        break missingId;
      }

      // resultLayout, listLayout and emptyLayout are looked up separately and held as plain Views,
      // so bind requires all three to exist in the layout at once and leaves their visibility to
      // the caller.
      id = R.id.result_layout;
      View resultLayout = AppUtils.findChildViewById(id, rootView);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.list_layout;
      View listLayout = AppUtils.findChildViewById(id, rootView);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      View emptyLayout = AppUtils.findChildViewById(id, rootView);
      if (emptyLayout == null) {
        break missingId;
      }

      // Looked up as an ImageView so its drawable can be set through this field without a further
      // cast.
      id = R.id.empty_image;
      ImageView emptyImage = (ImageView) AppUtils.findChildViewById(id, rootView);
      if (emptyImage == null) {
        break missingId;
      }

      // statusBarView and statusBarSpace are separate ids, and both are required.
      id = R.id.status_bar_view;
      View statusBarView = AppUtils.findChildViewById(id, rootView);
      if (statusBarView == null) {
        break missingId;
      }

      // Typed as a plain TextView rather than either TypeFaceTextView, so any TextView subclass at
      // this id passes the cast.
      id = R.id.unit_text;
      android.widget.TextView unitText = (android.widget.TextView) AppUtils.findChildViewById(id, rootView);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.size_layout;
      LinearLayout sizeLayout = (LinearLayout) AppUtils.findChildViewById(id, rootView);
      if (sizeLayout == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup passed, so a root of the wrong class
      // surfaces as a ClassCastException only once all ids were found; the arguments follow the
      // lookup order, which is the constructor's order.
      return new ActivityDeepCleanScanBinding((ConstraintLayout) rootView, topFrame, bottomFrame,
          countText, cleanButton, overlayView, coordinatorLayout, iconImage, leftPanel, junkList,
          cleanAnimation, doneAnimation, sizeText, titleText, adContainer, scanAnimation,
          bottomDivider, statusText, hintText, toolbar, secondaryToolbar, rightPanel, scanPanel, bottomSheet, statusBarSpace, sheetContent,
          scanProgressView, scanResultLayout, scanResultTip, doneBgAnimation, subtitleText,
          resultLayout, listLayout, emptyLayout, emptyImage, statusBarView, unitText, sizeLayout);
    }
    // Converts the failing id to its full resource name for the message; an id with no resource
    // entry makes this throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break from the block above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
