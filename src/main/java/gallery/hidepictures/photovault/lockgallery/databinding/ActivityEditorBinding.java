/*
 * Wraps an already-inflated editor layout in an object whose public final fields hold its child
 * views, so callers reach each view without their own lookups. The inflate overloads turn the
 * layout resource into a view tree, optionally add it to a parent, and hand the root to bind. bind
 * looks up each required id under the root in a fixed written order and stops at the first one
 * that yields null, throwing a NullPointerException that names that resource; otherwise it passes
 * every found view to the constructor. Several ids are only checked for presence and are kept in
 * no field. getRoot returns the root ConstraintLayout given to the constructor.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lanbetec.photo.component.edit.composite.view.CompositeEditView;
import com.bramerel.edit.neweditor.draw.DrawingOperatorPanelView;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import gallery.photogallery.pictures.vault.album.widget.CustomGradientKt;
import lib.editor.widget.GradientSeekBar;

import me.selnotec.imaging.widget.ImageEditLayout;

import np.NPFog;

/**
 * Every field is final and assigned once in the constructor, so a binding stays tied to the one
 * view tree it was built from; to point at a new tree, build a new binding.
 */
public final class ActivityEditorBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout just before calling the constructor, so a
   * root of any other class fails with ClassCastException rather than producing a binding.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the first id bind looks up; if it is absent, the exception names this id and no later
   * lookup runs.
   */
  @NonNull
  public final ConstraintLayout editLayout;

  @NonNull
  public final FrameLayout frameLayout1;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final FrameLayout blurHintLayout;

  @NonNull
  public final FrameLayout blurHintButton;

  @NonNull
  public final LottieAnimationView blurHintAnim;

  @NonNull
  public final TypeFaceTextView blurHintText;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout bottomMaskLayout;

  /**
   * Typed as plain View, so bind stores whatever class sits under its id without a cast; the
   * dividerView fields are handled the same way.
   */
  @NonNull
  public final View bottomMaskView;

  @NonNull
  public final ImageView saveButton;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final ConstraintLayout editorContainer;

  @NonNull
  public final View dividerView2;

  @NonNull
  public final FrameLayout panelContainer;

  /**
   * bind casts the found view to DrawingOperatorPanelView, so the layout must declare that class
   * or a subclass under this id or binding fails with ClassCastException.
   */
  @NonNull
  public final DrawingOperatorPanelView drawingPanel;

  @NonNull
  public final ImageView undoButton;

  @NonNull
  public final FrameLayout curvePanel;

  /**
   * This field and tvCurvePoint use com.ga.editor.basecommon.widget.TypeFaceTextView.
   * blurHintText uses the lockgallery lib.mm.views class of the same simple name, so the two
   * are not interchangeable.
   */
  @NonNull
  public final com.ga.editor.basecommon.widget.TypeFaceTextView undoLabel;

  @NonNull
  public final CompositeEditView compositeEditView;

  @NonNull
  public final FrameLayout fixRangePanel;

  @NonNull
  public final FrameLayout hslPanel;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ImageView redoButton;

  @NonNull
  public final ImageView compareButton;

  @NonNull
  public final ImageView applyButton;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout contrastPanel;

  @NonNull
  public final LottieAnimationView saveLoading;

  @NonNull
  public final LottieAnimationView lottieAnimationView3;

  @NonNull
  public final FrameLayout blurPanelContainer;

  @NonNull
  public final CustomGradientKt customGradient;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final View dividerView3;

  @NonNull
  public final View dividerView4;

  @NonNull
  public final FrameLayout overlayView;

  @NonNull
  public final FrameLayout fixRangeContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final CustomGradientKt customGradient2;

  @NonNull
  public final View dividerView5;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final ImageEditLayout textEditLayout;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final FrameLayout secondaryPanelContainer;

  @NonNull
  public final com.ga.editor.basecommon.widget.TypeFaceTextView tvCurvePoint;

  @NonNull
  public final TextView redoText;

  @NonNull
  public final View dividerView6;

  @NonNull
  public final View dividerView7;

  @NonNull
  public final View dividerView8;

  public final View rlFilter;

  public final View vexposE;

  public final View contentPanel;

  public final View toolbarPanel;

  public final View savingLayout;

  public final View savingMaskView;

  public final View saveDoneLayout;

  /**
   * Cast to LottieAnimationView in bind, while savingLayout, savingMaskView and saveDoneLayout
   * above stay plain View with no cast.
   */
  public final LottieAnimationView savingAnimation;

  public final LottieAnimationView saveDoneAnimation;

  public final TextView saveText;

  public final ImageView saveIcon;

  /** The layer entry (icon and label), enabled while drawn stickers are on the picture. */
  public final ImageView layerIcon;

  public final TextView layerTxt;

  /** The filter intensity value beside the filter slider (customGradient2) in the contrast panel. */
  public final TextView filterIntensityView;

  /**
   * Stores each argument in the field of the same name and checks nothing itself; only bind
   * guarantees that every view is present and of the right class, so code calling this constructor
   * directly takes on that duty. Arguments are positional and must match the call at the end of
   * bind, and many neighbours share a type (ImageView, FrameLayout, View), so a swapped pair would
   * still compile.
   */
  public ActivityEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout editLayout, @NonNull FrameLayout frameLayout1,
      @NonNull FrameLayout frameLayout2, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull FrameLayout blurHintLayout,
      @NonNull FrameLayout blurHintButton, @NonNull LottieAnimationView blurHintAnim,
      @NonNull TypeFaceTextView blurHintText, @NonNull ImageView backButton,
      @NonNull FrameLayout bottomMaskLayout, @NonNull View bottomMaskView,
      @NonNull ImageView saveButton, @NonNull ConstraintLayout bottomBar,
      @NonNull ConstraintLayout editorContainer, @NonNull View dividerView2,
      @NonNull FrameLayout panelContainer, @NonNull DrawingOperatorPanelView drawingPanel,
      @NonNull ImageView undoButton, @NonNull FrameLayout curvePanel,
      @NonNull com.ga.editor.basecommon.widget.TypeFaceTextView undoLabel,
      @NonNull CompositeEditView compositeEditView, @NonNull FrameLayout fixRangePanel,
      @NonNull FrameLayout hslPanel, @NonNull FrameLayout contentContainer,
      @NonNull ImageView redoButton, @NonNull ImageView compareButton,
      @NonNull ImageView applyButton, @NonNull ConstraintLayout constraintLayout4,
      @NonNull FrameLayout contentFrame, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout contrastPanel, @NonNull LottieAnimationView saveLoading,
      @NonNull LottieAnimationView lottieAnimationView3, @NonNull FrameLayout blurPanelContainer,
      @NonNull CustomGradientKt customGradient, @NonNull ConstraintLayout constraintLayout5,
      @NonNull View dividerView3, @NonNull View dividerView4, @NonNull FrameLayout overlayView,
      @NonNull FrameLayout fixRangeContainer, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
      @NonNull CustomGradientKt customGradient2, @NonNull View dividerView5,
      @NonNull ConstraintLayout topBar, @NonNull ImageView closeButton,
      @NonNull ImageView moreButton, @NonNull ImageEditLayout textEditLayout,
      @NonNull ConstraintLayout constraintLayout7, @NonNull FrameLayout secondaryPanelContainer,
      @NonNull com.ga.editor.basecommon.widget.TypeFaceTextView tvCurvePoint,
      @NonNull TextView redoText, @NonNull View dividerView6, @NonNull View dividerView7,
      @NonNull View dividerView8,
      View rlFilter,
      View vexposE,
      View contentPanel,
      View toolbarPanel,
      View savingLayout,
      View savingMaskView,
      View saveDoneLayout,
      LottieAnimationView savingAnimation,
      LottieAnimationView saveDoneAnimation,
      TextView saveText,
      ImageView saveIcon,
      ImageView layerIcon,
      TextView layerTxt,
      TextView filterIntensityView) {
    // filterIntensityView is assigned first rather than in declaration order; the order of these
    // plain assignments has no effect because none of them reads another field.
    this.filterIntensityView = filterIntensityView;
    this.rootView = rootView;
    this.editLayout = editLayout;
    this.frameLayout1 = frameLayout1;
    this.frameLayout2 = frameLayout2;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.blurHintLayout = blurHintLayout;
    this.blurHintButton = blurHintButton;
    this.blurHintAnim = blurHintAnim;
    this.blurHintText = blurHintText;
    this.backButton = backButton;
    this.bottomMaskLayout = bottomMaskLayout;
    this.bottomMaskView = bottomMaskView;
    this.saveButton = saveButton;
    this.bottomBar = bottomBar;
    this.editorContainer = editorContainer;
    this.dividerView2 = dividerView2;
    this.panelContainer = panelContainer;
    this.drawingPanel = drawingPanel;
    this.undoButton = undoButton;
    this.curvePanel = curvePanel;
    this.undoLabel = undoLabel;
    this.compositeEditView = compositeEditView;
    this.fixRangePanel = fixRangePanel;
    this.hslPanel = hslPanel;
    this.contentContainer = contentContainer;
    this.redoButton = redoButton;
    this.compareButton = compareButton;
    this.applyButton = applyButton;
    this.constraintLayout4 = constraintLayout4;
    this.contentFrame = contentFrame;
    this.progressBar = progressBar;
    this.contrastPanel = contrastPanel;
    this.saveLoading = saveLoading;
    this.lottieAnimationView3 = lottieAnimationView3;
    this.blurPanelContainer = blurPanelContainer;
    this.customGradient = customGradient;
    this.constraintLayout5 = constraintLayout5;
    this.dividerView3 = dividerView3;
    this.dividerView4 = dividerView4;
    this.overlayView = overlayView;
    this.fixRangeContainer = fixRangeContainer;
    this.recyclerView = recyclerView;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.customGradient2 = customGradient2;
    this.dividerView5 = dividerView5;
    this.topBar = topBar;
    this.closeButton = closeButton;
    this.moreButton = moreButton;
    this.textEditLayout = textEditLayout;
    this.constraintLayout7 = constraintLayout7;
    this.secondaryPanelContainer = secondaryPanelContainer;
    this.tvCurvePoint = tvCurvePoint;
    this.redoText = redoText;
    this.dividerView6 = dividerView6;
    this.dividerView7 = dividerView7;
    this.dividerView8 = dividerView8;
    // The parameters from rlFilter on carry no @NonNull, but bind passes them only after its null
    // checks.
    this.rlFilter = rlFilter;
    this.vexposE = vexposE;
    this.contentPanel = contentPanel;
    this.toolbarPanel = toolbarPanel;
    this.savingLayout = savingLayout;
    this.savingMaskView = savingMaskView;
    this.saveDoneLayout = saveDoneLayout;
    this.savingAnimation = savingAnimation;
    this.saveDoneAnimation = saveDoneAnimation;
    this.saveText = saveText;
    this.saveIcon = saveIcon;
    this.layerIcon = layerIcon;
    this.layerTxt = layerTxt;
  }

  /**
   * Returns the same ConstraintLayout given to the constructor, widened to View as ViewBinding
   * declares it.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is built without layout params from any parent and
   * is not attached; the caller must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Order is inflate, optional attach, then bind; with attachToParent true the root is already
   * added to parent before bind runs, so a missing view throws after that addView. attachToParent
   * true requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout params for the root without the inflater
    // adding it. The layout resource id is obtained at runtime from NPFog.d rather than from an
    // R.layout constant.
    View root = inflater.inflate(NPFog.d(2124732469), parent, false);
    // Attaching by hand keeps bind receiving the inflated root itself; inflating with attach set
    // to true would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be the root ConstraintLayout of this layout. Each lookup first sets id and
   * then searches under rootView; on a null result, break leaves the block with id naming exactly
   * that view. Example: if editLayout and frameLayout1 are found but frameLayout2 is not, id is
   * 2131361916 at the break and the thrown message names that resource. When every lookup
   * succeeds, the return inside the block runs and the throw is never reached.
   */
  @NonNull
  public static ActivityEditorBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can read the last id tried; the
    // compiler accepts the read because every break follows an assignment to id.
    int id;
    // A labeled block, not a loop: break missingId jumps past the return straight to the exception
    // code, giving all lookups one shared failure path.
    missingId: {
      id = 2131361911;
      // The cast is applied before the null check: a null result casts without error and is caught
      // by the check, but a view of another class under this id throws ClassCastException instead
      // of the missing-view NullPointerException.
      ConstraintLayout editLayout = (ConstraintLayout) AppUtils.findViewByIdRecursive(2131361911, rootView);
      if (editLayout == null) {
        break missingId;
      }

      id = 2131361915;
      FrameLayout frameLayout1 = (FrameLayout) AppUtils.findViewByIdRecursive(2131361915, rootView);
      if (frameLayout1 == null) {
        break missingId;
      }

      id = 2131361916;
      FrameLayout frameLayout2 = (FrameLayout) AppUtils.findViewByIdRecursive(2131361916, rootView);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = 2131361917;
      ImageView imageView1 = (ImageView) AppUtils.findViewByIdRecursive(2131361917, rootView);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131361918;
      ImageView imageView2 = (ImageView) AppUtils.findViewByIdRecursive(2131361918, rootView);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131361920;
      FrameLayout blurHintLayout = (FrameLayout) AppUtils.findViewByIdRecursive(2131361920, rootView);
      if (blurHintLayout == null) {
        break missingId;
      }

      id = 2131361921;
      FrameLayout blurHintButton = (FrameLayout) AppUtils.findViewByIdRecursive(2131361921, rootView);
      if (blurHintButton == null) {
        break missingId;
      }

      id = 2131361922;
      LottieAnimationView blurHintAnim = (LottieAnimationView) AppUtils.findViewByIdRecursive(2131361922, rootView);
      if (blurHintAnim == null) {
        break missingId;
      }

      id = 2131361923;
      TypeFaceTextView blurHintText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131361923, rootView);
      if (blurHintText == null) {
        break missingId;
      }

      id = 2131361924;
      // Kept as a plain View and stored in no field; it is only handed to the nested panel
      // binding, and any exception that nested bind throws propagates out of this one, so binding
      // stops there as well.
      View autoaiPanel = AppUtils.findViewByIdRecursive(2131361924, rootView);
      if (autoaiPanel == null) {
        break missingId;
      }
      // Validates the views of the included auto-AI panel layout
      EditorAutoaiPanelBinding.bind(autoaiPanel);

      id = 2131361987;
      ImageView backButton = (ImageView) AppUtils.findViewByIdRecursive(2131361987, rootView);
      if (backButton == null) {
        break missingId;
      }

      // bottomMaskLayout is looked up before bottomMaskView although its id is larger; lookups
      // follow this written sequence, not numeric order, and the first absent view in the sequence
      // is the one reported.
      id = 2131361997;
      FrameLayout bottomMaskLayout = (FrameLayout) AppUtils.findViewByIdRecursive(2131361997, rootView);
      if (bottomMaskLayout == null) {
        break missingId;
      }

      id = 2131361989;
      View bottomMaskView = AppUtils.findViewByIdRecursive(2131361989, rootView);
      if (bottomMaskView == null) {
        break missingId;
      }

      id = 2131362016;
      ImageView saveButton = (ImageView) AppUtils.findViewByIdRecursive(2131362016, rootView);
      if (saveButton == null) {
        break missingId;
      }

      id = 2131362018;
      ConstraintLayout bottomBar = (ConstraintLayout) AppUtils.findViewByIdRecursive(2131362018, rootView);
      if (bottomBar == null) {
        break missingId;
      }

      id = 2131362040;
      ConstraintLayout editorContainer = (ConstraintLayout) AppUtils.findViewByIdRecursive(2131362040, rootView);
      if (editorContainer == null) {
        break missingId;
      }

      id = 2131362243;
      View dividerView2 = AppUtils.findViewByIdRecursive(2131362243, rootView);
      if (dividerView2 == null) {
        break missingId;
      }

      id = 2131362258;
      FrameLayout panelContainer = (FrameLayout) AppUtils.findViewByIdRecursive(2131362258, rootView);
      if (panelContainer == null) {
        break missingId;
      }

      id = 2131362356;
      // Presence-only check: the result is compared with null and dropped, so the layout must
      // contain this view, yet the binding offers no field for it.
      if ((ConstraintLayout) AppUtils.findViewByIdRecursive(2131362356, rootView) == null) {
        break missingId;
      }

      id = 2131362456;
      DrawingOperatorPanelView drawingPanel = (DrawingOperatorPanelView) AppUtils.findViewByIdRecursive(2131362456, rootView);
      if (drawingPanel == null) {
        break missingId;
      }

      id = 2131362488;
      ImageView undoButton = (ImageView) AppUtils.findViewByIdRecursive(2131362488, rootView);
      if (undoButton == null) {
        break missingId;
      }

      id = 2131362489;
      FrameLayout curvePanel = (FrameLayout) AppUtils.findViewByIdRecursive(2131362489, rootView);
      if (curvePanel == null) {
        break missingId;
      }

      id = 2131362494;
      // Presence-only, as above; the cast still requires the fully qualified TypeFaceTextView
      // class under this id.
      if ((com.ga.editor.basecommon.widget.TypeFaceTextView) AppUtils.findViewByIdRecursive(2131362494, rootView) == null) {
        break missingId;
      }

      id = 2131362496;
      com.ga.editor.basecommon.widget.TypeFaceTextView undoLabel = (com.ga.editor.basecommon.widget.TypeFaceTextView) AppUtils.findViewByIdRecursive(2131362496, rootView);
      if (undoLabel == null) {
        break missingId;
      }

      id = 2131362497;
      CompositeEditView compositeEditView = (CompositeEditView) AppUtils.findViewByIdRecursive(2131362497, rootView);
      if (compositeEditView == null) {
        break missingId;
      }

      id = 2131362644;
      FrameLayout fixRangePanel = (FrameLayout) AppUtils.findViewByIdRecursive(2131362644, rootView);
      if (fixRangePanel == null) {
        break missingId;
      }

      id = 2131362645;
      FrameLayout hslPanel = (FrameLayout) AppUtils.findViewByIdRecursive(2131362645, rootView);
      if (hslPanel == null) {
        break missingId;
      }

      id = 2131362646;
      FrameLayout contentContainer = (FrameLayout) AppUtils.findViewByIdRecursive(2131362646, rootView);
      if (contentContainer == null) {
        break missingId;
      }

      id = 2131362763;
      // Presence-only ImageView check; nothing keeps a reference to it.
      if ((ImageView) AppUtils.findViewByIdRecursive(2131362763, rootView) == null) {
        break missingId;
      }

      id = 2131362764;
      ImageView redoButton = (ImageView) AppUtils.findViewByIdRecursive(2131362764, rootView);
      if (redoButton == null) {
        break missingId;
      }

      id = 2131362782;
      ImageView compareButton = (ImageView) AppUtils.findViewByIdRecursive(2131362782, rootView);
      if (compareButton == null) {
        break missingId;
      }

      id = 2131362799;
      // Presence-only, but the cast still requires a FragmentContainerView or subclass here, so a
      // view of another class fails with ClassCastException.
      if ((FragmentContainerView) AppUtils.findViewByIdRecursive(2131362799, rootView) == null) {
        break missingId;
      }

      id = 2131362986;
      // Presence-only check cast to AppCompatImageView.
      if ((AppCompatImageView) AppUtils.findViewByIdRecursive(2131362986, rootView) == null) {
        break missingId;
      }

      id = 2131363000;
      ImageView applyButton = (ImageView) AppUtils.findViewByIdRecursive(2131363000, rootView);
      if (applyButton == null) {
        break missingId;
      }

      id = 2131363047;
      ConstraintLayout constraintLayout4 = (ConstraintLayout) AppUtils.findViewByIdRecursive(2131363047, rootView);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = 2131363207;
      FrameLayout contentFrame = (FrameLayout) AppUtils.findViewByIdRecursive(2131363207, rootView);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131363209;
      ProgressBar progressBar = (ProgressBar) AppUtils.findViewByIdRecursive(2131363209, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363211;
      FrameLayout contrastPanel = (FrameLayout) AppUtils.findViewByIdRecursive(2131363211, rootView);
      if (contrastPanel == null) {
        break missingId;
      }

      id = 2131363226;
      LottieAnimationView saveLoading = (LottieAnimationView) AppUtils.findViewByIdRecursive(2131363226, rootView);
      if (saveLoading == null) {
        break missingId;
      }

      id = 2131363227;
      LottieAnimationView lottieAnimationView3 = (LottieAnimationView) AppUtils.findViewByIdRecursive(2131363227, rootView);
      if (lottieAnimationView3 == null) {
        break missingId;
      }

      id = 2131363236;
      FrameLayout blurPanelContainer = (FrameLayout) AppUtils.findViewByIdRecursive(2131363236, rootView);
      if (blurPanelContainer == null) {
        break missingId;
      }

      id = 2131363237;
      CustomGradientKt customGradient = (CustomGradientKt) AppUtils.findViewByIdRecursive(2131363237, rootView);
      if (customGradient == null) {
        break missingId;
      }

      id = 2131363238;
      ConstraintLayout constraintLayout5 = (ConstraintLayout) AppUtils.findViewByIdRecursive(2131363238, rootView);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = 2131363285;
      View dividerView3 = AppUtils.findViewByIdRecursive(2131363285, rootView);
      if (dividerView3 == null) {
        break missingId;
      }

      id = 2131363286;
      // This and the next id are checked as ImageViews and dropped, like the other presence-only
      // lookups.
      if ((ImageView) AppUtils.findViewByIdRecursive(2131363286, rootView) == null) {
        break missingId;
      }

      id = 2131363287;
      if ((ImageView) AppUtils.findViewByIdRecursive(2131363287, rootView) == null) {
        break missingId;
      }

      id = 2131363496;
      View dividerView4 = AppUtils.findViewByIdRecursive(2131363496, rootView);
      if (dividerView4 == null) {
        break missingId;
      }

      id = 2131363537;
      // Presence-only LottieAnimationView check; the Lottie views kept in fields are saveLoading,
      // lottieAnimationView3 and blurHintAnim, plus the saving animations further down.
      if ((LottieAnimationView) AppUtils.findViewByIdRecursive(2131363537, rootView) == null) {
        break missingId;
      }

      id = 2131363654;
      FrameLayout overlayView = (FrameLayout) AppUtils.findViewByIdRecursive(2131363654, rootView);
      if (overlayView == null) {
        break missingId;
      }

      id = 2131363656;
      // Presence-only ImageView check placed before fixRangeContainer.
      if ((ImageView) AppUtils.findViewByIdRecursive(2131363656, rootView) == null) {
        break missingId;
      }

      // fixRangeContainer's id is one lower than the check just before it; as elsewhere, the
      // written order decides which missing view is reported first.
      id = 2131363655;
      FrameLayout fixRangeContainer = (FrameLayout) AppUtils.findViewByIdRecursive(2131363655, rootView);
      if (fixRangeContainer == null) {
        break missingId;
      }

      id = 2131363657;
      // Presence-only ConstraintLayout check.
      if ((ConstraintLayout) AppUtils.findViewByIdRecursive(2131363657, rootView) == null) {
        break missingId;
      }

      id = 2131363730;
      RecyclerView recyclerView = (RecyclerView) AppUtils.findViewByIdRecursive(2131363730, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363736;
      LinearLayout linearLayout1 = (LinearLayout) AppUtils.findViewByIdRecursive(2131363736, rootView);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = 2131363739;
      LinearLayout linearLayout2 = (LinearLayout) AppUtils.findViewByIdRecursive(2131363739, rootView);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = 2131363784;
      CustomGradientKt customGradient2 = (CustomGradientKt) AppUtils.findViewByIdRecursive(2131363784, rootView);
      if (customGradient2 == null) {
        break missingId;
      }

      id = 2131363789;
      // Presence-only; a second CustomGradientKt besides customGradient and customGradient2 must
      // exist but gets no field.
      if ((CustomGradientKt) AppUtils.findViewByIdRecursive(2131363789, rootView) == null) {
        break missingId;
      }

      id = 2131363790;
      // Presence-only; the cast requires a GradientSeekBar or subclass under this id.
      if ((GradientSeekBar) AppUtils.findViewByIdRecursive(2131363790, rootView) == null) {
        break missingId;
      }

      id = 2131363929;
      View dividerView5 = AppUtils.findViewByIdRecursive(2131363929, rootView);
      if (dividerView5 == null) {
        break missingId;
      }

      id = 2131363930;
      ConstraintLayout topBar = (ConstraintLayout) AppUtils.findViewByIdRecursive(2131363930, rootView);
      if (topBar == null) {
        break missingId;
      }

      id = 2131363934;
      ImageView closeButton = (ImageView) AppUtils.findViewByIdRecursive(2131363934, rootView);
      if (closeButton == null) {
        break missingId;
      }

      id = 2131363935;
      ImageView moreButton = (ImageView) AppUtils.findViewByIdRecursive(2131363935, rootView);
      if (moreButton == null) {
        break missingId;
      }

      id = 2131364105;
      ImageEditLayout textEditLayout = (ImageEditLayout) AppUtils.findViewByIdRecursive(2131364105, rootView);
      if (textEditLayout == null) {
        break missingId;
      }

      id = 2131364137;
      ConstraintLayout constraintLayout7 = (ConstraintLayout) AppUtils.findViewByIdRecursive(2131364137, rootView);
      if (constraintLayout7 == null) {
        break missingId;
      }

      id = 2131364140;
      FrameLayout secondaryPanelContainer = (FrameLayout) AppUtils.findViewByIdRecursive(2131364140, rootView);
      if (secondaryPanelContainer == null) {
        break missingId;
      }

      id = 2131364142;
      // Presence-only check with the fully qualified TypeFaceTextView cast.
      if ((com.ga.editor.basecommon.widget.TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364142, rootView) == null) {
        break missingId;
      }

      id = 2131364329;
      com.ga.editor.basecommon.widget.TypeFaceTextView tvCurvePoint = (com.ga.editor.basecommon.widget.TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364329, rootView);
      if (tvCurvePoint == null) {
        break missingId;
      }

      id = 2131364368;
      // Checked and dropped before redoText, whose id is lower; the written order again sets which
      // failure is reported.
      if ((TextView) AppUtils.findViewByIdRecursive(2131364368, rootView) == null) {
        break missingId;
      }

      id = 2131364243;
      TextView redoText = (TextView) AppUtils.findViewByIdRecursive(2131364243, rootView);
      if (redoText == null) {
        break missingId;
      }

      id = 2131364422;
      // Presence-only TypeFaceTextView check, the last of the literal-id lookups to drop its
      // result.
      if ((com.ga.editor.basecommon.widget.TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364422, rootView) == null) {
        break missingId;
      }

      id = 2131364511;
      View dividerView6 = AppUtils.findViewByIdRecursive(2131364511, rootView);
      if (dividerView6 == null) {
        break missingId;
      }

      id = 2131364534;
      View dividerView7 = AppUtils.findViewByIdRecursive(2131364534, rootView);
      if (dividerView7 == null) {
        break missingId;
      }

      id = 2131364535;
      View dividerView8 = AppUtils.findViewByIdRecursive(2131364535, rootView);
      if (dividerView8 == null) {
        break missingId;
      }

      // From here the ids come from R.id constants instead of literal integers; each still sets id
      // first, so a failure message is built the same way.
      id = R.id.rlFilter;
      View rlFilter = AppUtils.findViewByIdRecursive(R.id.rlFilter, rootView);
      if (rlFilter == null) {
          break missingId;
      }

      id = R.id.vexposE;
      View vexposE = AppUtils.findViewByIdRecursive(R.id.vexposE, rootView);
      if (vexposE == null) {
          break missingId;
      }

      id = R.id.contentPanel;
      View contentPanel = AppUtils.findViewByIdRecursive(R.id.contentPanel, rootView);
      if (contentPanel == null) {
          break missingId;
      }

      id = R.id.toolbarPanel;
      View toolbarPanel = AppUtils.findViewByIdRecursive(R.id.toolbarPanel, rootView);
      if (toolbarPanel == null) {
          break missingId;
      }

      id = R.id.savingLayout;
      View savingLayout = AppUtils.findViewByIdRecursive(R.id.savingLayout, rootView);
      if (savingLayout == null) {
          break missingId;
      }

      id = R.id.savingMaskView;
      View savingMaskView = AppUtils.findViewByIdRecursive(R.id.savingMaskView, rootView);
      if (savingMaskView == null) {
          break missingId;
      }

      id = R.id.saveDoneLayout;
      View saveDoneLayout = AppUtils.findViewByIdRecursive(R.id.saveDoneLayout, rootView);
      if (saveDoneLayout == null) {
          break missingId;
      }

      // Cast to LottieAnimationView, so the layout must place a Lottie view under this id.
      id = R.id.savingAnimation;
      LottieAnimationView savingAnimation = (LottieAnimationView) AppUtils.findViewByIdRecursive(R.id.savingAnimation, rootView);
      if (savingAnimation == null) {
          break missingId;
      }

      id = R.id.saveDoneAnimation;
      LottieAnimationView saveDoneAnimation = (LottieAnimationView) AppUtils.findViewByIdRecursive(R.id.saveDoneAnimation, rootView);
      if (saveDoneAnimation == null) {
          break missingId;
      }

      id = R.id.saveText;
      TextView saveText = (TextView) AppUtils.findViewByIdRecursive(R.id.saveText, rootView);
      if (saveText == null) {
          break missingId;
      }

      id = R.id.saveIcon;
      ImageView saveIcon = (ImageView) AppUtils.findViewByIdRecursive(R.id.saveIcon, rootView);
      if (saveIcon == null) {
          break missingId;
      }

      id = R.id.layerIcon;
      ImageView layerIcon = (ImageView) AppUtils.findViewByIdRecursive(R.id.layerIcon, rootView);
      if (layerIcon == null) {
          break missingId;
      }

      id = R.id.layerTxt;
      TextView layerTxt = (TextView) AppUtils.findViewByIdRecursive(R.id.layerTxt, rootView);
      if (layerTxt == null) {
          break missingId;
      }

      // The resource entry is filter_intensity_text while the field is filterIntensityView; a
      // failure message here shows the resource name, not the field name.
      id = R.id.filter_intensity_text;
      TextView filterIntensityView = (TextView) AppUtils.findViewByIdRecursive(R.id.filter_intensity_text, rootView);
      if (filterIntensityView == null) {
          break missingId;
      }

      // Reached only when every lookup above returned non-null. rootView is cast to
      // ConstraintLayout only at this point, after all children were found, so a root of another
      // class fails here with ClassCastException. Arguments must line up positionally with the
      // constructor's parameters.
      return new ActivityEditorBinding((ConstraintLayout) rootView, editLayout, frameLayout1,
          frameLayout2, imageView1, imageView2, blurHintLayout, blurHintButton, blurHintAnim,
          blurHintText, backButton, bottomMaskLayout, bottomMaskView, saveButton, bottomBar,
          editorContainer, dividerView2, panelContainer, drawingPanel, undoButton,
          curvePanel, undoLabel, compositeEditView, fixRangePanel, hslPanel,
          contentContainer, redoButton, compareButton, applyButton, constraintLayout4, contentFrame,
          progressBar, contrastPanel, saveLoading, lottieAnimationView3, blurPanelContainer,
          customGradient, constraintLayout5, dividerView3, dividerView4, overlayView,
          fixRangeContainer, recyclerView, linearLayout1, linearLayout2, customGradient2, dividerView5,
          topBar, closeButton, moreButton, textEditLayout, constraintLayout7,
          secondaryPanelContainer, tvCurvePoint, redoText, dividerView6, dividerView7, dividerView8, rlFilter, vexposE, contentPanel, toolbarPanel, savingLayout, savingMaskView, saveDoneLayout, savingAnimation, saveDoneAnimation, saveText, saveIcon, layerIcon, layerTxt,
          filterIntensityView);
    }
    // getResourceName turns the int into its package:type/entry form for the message; if the id is
    // not defined in rootView's resources it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException marks a layout that lacks a required view; its message is the fixed
    // prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
