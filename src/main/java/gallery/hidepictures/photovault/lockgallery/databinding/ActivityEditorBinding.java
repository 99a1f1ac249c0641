package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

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
 * View binding for the editor screen. Each field holds a view found under one root, and bind() has
 * already checked that every one of them exists. Fields are final and are assigned once, in the
 * constructor.
 */
public final class ActivityEditorBinding implements ViewBinding {
  /**
   * The view passed to bind(), cast to ConstraintLayout. It is never looked up by ID, so only the
   * cast checks its type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final FrameLayout frameLayout1;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final FrameLayout frameLayout3;

  @NonNull
  public final FrameLayout frameLayout4;

  @NonNull
  public final LottieAnimationView lottieAnimationView1;

  @NonNull
  public final TypeFaceTextView typeFaceTextView1;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final FrameLayout frameLayout5;

  @NonNull
  public final View dividerView1;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final View dividerView2;

  @NonNull
  public final FrameLayout frameLayout6;

  @NonNull
  public final DrawingOperatorPanelView drawingOperatorPanel;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final FrameLayout frameLayout7;

  /**
   * This field and typeFaceTextView3 use com.ga.editor.basecommon.widget.TypeFaceTextView.
   * typeFaceTextView1 uses the lockgallery lib.mm.views class of the same simple name, so the two
   * are not interchangeable.
   */
  @NonNull
  public final com.ga.editor.basecommon.widget.TypeFaceTextView typeFaceTextView2;

  @NonNull
  public final CompositeEditView compositeEditView;

  @NonNull
  public final FrameLayout frameLayout8;

  @NonNull
  public final FrameLayout frameLayout9;

  @NonNull
  public final FrameLayout frameLayout10;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final FrameLayout frameLayout11;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout frameLayout12;

  @NonNull
  public final LottieAnimationView lottieAnimationView2;

  @NonNull
  public final LottieAnimationView lottieAnimationView3;

  @NonNull
  public final FrameLayout frameLayout13;

  @NonNull
  public final CustomGradientKt customGradient1;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final View dividerView3;

  @NonNull
  public final View dividerView4;

  @NonNull
  public final FrameLayout frameLayout14;

  @NonNull
  public final FrameLayout frameLayout15;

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
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageEditLayout imageEditLayout;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final FrameLayout frameLayout16;

  @NonNull
  public final com.ga.editor.basecommon.widget.TypeFaceTextView typeFaceTextView3;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View dividerView6;

  @NonNull
  public final View dividerView7;

  @NonNull
  public final View dividerView8;

  public ActivityEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull FrameLayout frameLayout1,
      @NonNull FrameLayout frameLayout2, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull FrameLayout frameLayout3,
      @NonNull FrameLayout frameLayout4, @NonNull LottieAnimationView lottieAnimationView1,
      @NonNull TypeFaceTextView typeFaceTextView1, @NonNull ImageView imageView3,
      @NonNull FrameLayout frameLayout5, @NonNull View dividerView1,
      @NonNull ImageView imageView4, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ConstraintLayout constraintLayout3, @NonNull View dividerView2,
      @NonNull FrameLayout frameLayout6, @NonNull DrawingOperatorPanelView drawingOperatorPanel,
      @NonNull ImageView imageView5, @NonNull FrameLayout frameLayout7,
      @NonNull com.ga.editor.basecommon.widget.TypeFaceTextView typeFaceTextView2,
      @NonNull CompositeEditView compositeEditView, @NonNull FrameLayout frameLayout8,
      @NonNull FrameLayout frameLayout9, @NonNull FrameLayout frameLayout10,
      @NonNull ImageView imageView6, @NonNull ImageView imageView7,
      @NonNull ImageView imageView8, @NonNull ConstraintLayout constraintLayout4,
      @NonNull FrameLayout frameLayout11, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout frameLayout12, @NonNull LottieAnimationView lottieAnimationView2,
      @NonNull LottieAnimationView lottieAnimationView3, @NonNull FrameLayout frameLayout13,
      @NonNull CustomGradientKt customGradient1, @NonNull ConstraintLayout constraintLayout5,
      @NonNull View dividerView3, @NonNull View dividerView4, @NonNull FrameLayout frameLayout14,
      @NonNull FrameLayout frameLayout15, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
      @NonNull CustomGradientKt customGradient2, @NonNull View dividerView5,
      @NonNull ConstraintLayout constraintLayout6, @NonNull ImageView imageView9,
      @NonNull ImageView imageView10, @NonNull ImageEditLayout imageEditLayout,
      @NonNull ConstraintLayout constraintLayout7, @NonNull FrameLayout frameLayout16,
      @NonNull com.ga.editor.basecommon.widget.TypeFaceTextView typeFaceTextView3,
      @NonNull TextView textView, @NonNull View dividerView6, @NonNull View dividerView7,
      @NonNull View dividerView8) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.frameLayout1 = frameLayout1;
    this.frameLayout2 = frameLayout2;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.frameLayout3 = frameLayout3;
    this.frameLayout4 = frameLayout4;
    this.lottieAnimationView1 = lottieAnimationView1;
    this.typeFaceTextView1 = typeFaceTextView1;
    this.imageView3 = imageView3;
    this.frameLayout5 = frameLayout5;
    this.dividerView1 = dividerView1;
    this.imageView4 = imageView4;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.dividerView2 = dividerView2;
    this.frameLayout6 = frameLayout6;
    this.drawingOperatorPanel = drawingOperatorPanel;
    this.imageView5 = imageView5;
    this.frameLayout7 = frameLayout7;
    this.typeFaceTextView2 = typeFaceTextView2;
    this.compositeEditView = compositeEditView;
    this.frameLayout8 = frameLayout8;
    this.frameLayout9 = frameLayout9;
    this.frameLayout10 = frameLayout10;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.constraintLayout4 = constraintLayout4;
    this.frameLayout11 = frameLayout11;
    this.progressBar = progressBar;
    this.frameLayout12 = frameLayout12;
    this.lottieAnimationView2 = lottieAnimationView2;
    this.lottieAnimationView3 = lottieAnimationView3;
    this.frameLayout13 = frameLayout13;
    this.customGradient1 = customGradient1;
    this.constraintLayout5 = constraintLayout5;
    this.dividerView3 = dividerView3;
    this.dividerView4 = dividerView4;
    this.frameLayout14 = frameLayout14;
    this.frameLayout15 = frameLayout15;
    this.recyclerView = recyclerView;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.customGradient2 = customGradient2;
    this.dividerView5 = dividerView5;
    this.constraintLayout6 = constraintLayout6;
    this.imageView9 = imageView9;
    this.imageView10 = imageView10;
    this.imageEditLayout = imageEditLayout;
    this.constraintLayout7 = constraintLayout7;
    this.frameLayout16 = frameLayout16;
    this.typeFaceTextView3 = typeFaceTextView3;
    this.textView = textView;
    this.dividerView6 = dividerView6;
    this.dividerView7 = dividerView7;
    this.dividerView8 = dividerView8;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind(), not a copy or a wrapper.
   */
  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly. With attachToParent false, parent may be null.
   */
  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below means bind() always receives the inflated
    // layout root. If true were passed, inflate would return parent instead and the root cast in
    // bind() would be applied to the wrong view.
    View root = inflater.inflate(NPFog.d(2124732469), parent, false);
    if (attachToParent) {
      // The root is added only after inflation, and before bind() has checked any child. A missing
      // view therefore throws with the root already attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required view under rootView in a fixed order and stops at the first one that
   * is missing. rootView must itself be a ConstraintLayout. A view that is found with a different
   * class fails its cast with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public static ActivityEditorBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the failure path after the labeled block can name
    // the view that was absent.
    int id;
    // Each null check breaks out of this block. Falling out of it always means "missing view".
    // Only a full pass reaches the return, and that return sits inside the block.
    missingId: {
      // id is assigned before each lookup, never after, so on a break it still names the view that
      // failed. Reordering these pairs would report the wrong name.
      id = 2131361911;
      ConstraintLayout containerLayout = (ConstraintLayout) AppUtils.findViewByIdRecursive(2131361911, rootView);
      if (containerLayout == null) {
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
      FrameLayout frameLayout3 = (FrameLayout) AppUtils.findViewByIdRecursive(2131361920, rootView);
      if (frameLayout3 == null) {
        break missingId;
      }

      id = 2131361921;
      FrameLayout frameLayout4 = (FrameLayout) AppUtils.findViewByIdRecursive(2131361921, rootView);
      if (frameLayout4 == null) {
        break missingId;
      }

      id = 2131361922;
      LottieAnimationView lottieAnimationView1 = (LottieAnimationView) AppUtils.findViewByIdRecursive(2131361922, rootView);
      if (lottieAnimationView1 == null) {
        break missingId;
      }

      id = 2131361923;
      TypeFaceTextView typeFaceTextView1 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131361923, rootView);
      if (typeFaceTextView1 == null) {
        break missingId;
      }

      id = 2131361924;
      // Kept as a plain View because it is only handed to the nested binding below and is not
      // stored in a field.
      View autoaiPanel = AppUtils.findViewByIdRecursive(2131361924, rootView);
      if (autoaiPanel == null) {
        break missingId;
      }
      // Validates the views of the included auto-AI panel layout
      EditorAutoaiPanelBinding.bind(autoaiPanel);

      id = 2131361987;
      ImageView imageView3 = (ImageView) AppUtils.findViewByIdRecursive(2131361987, rootView);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131361997;
      FrameLayout frameLayout5 = (FrameLayout) AppUtils.findViewByIdRecursive(2131361997, rootView);
      if (frameLayout5 == null) {
        break missingId;
      }

      id = 2131361989;
      View dividerView1 = AppUtils.findViewByIdRecursive(2131361989, rootView);
      if (dividerView1 == null) {
        break missingId;
      }

      id = 2131362016;
      ImageView imageView4 = (ImageView) AppUtils.findViewByIdRecursive(2131362016, rootView);
      if (imageView4 == null) {
        break missingId;
      }

      id = 2131362018;
      ConstraintLayout constraintLayout2 = (ConstraintLayout) AppUtils.findViewByIdRecursive(2131362018, rootView);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = 2131362040;
      ConstraintLayout constraintLayout3 = (ConstraintLayout) AppUtils.findViewByIdRecursive(2131362040, rootView);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = 2131362243;
      View dividerView2 = AppUtils.findViewByIdRecursive(2131362243, rootView);
      if (dividerView2 == null) {
        break missingId;
      }

      id = 2131362258;
      FrameLayout frameLayout6 = (FrameLayout) AppUtils.findViewByIdRecursive(2131362258, rootView);
      if (frameLayout6 == null) {
        break missingId;
      }

      // A lookup whose result is not kept still makes the view mandatory: its absence fails the
      // whole bind, even though no field exposes the view. The other unassigned lookups below
      // behave the same way.
      id = 2131362356;
      if ((ConstraintLayout) AppUtils.findViewByIdRecursive(2131362356, rootView) == null) {
        break missingId;
      }

      id = 2131362456;
      DrawingOperatorPanelView drawingOperatorPanel = (DrawingOperatorPanelView) AppUtils.findViewByIdRecursive(2131362456, rootView);
      if (drawingOperatorPanel == null) {
        break missingId;
      }

      id = 2131362488;
      ImageView imageView5 = (ImageView) AppUtils.findViewByIdRecursive(2131362488, rootView);
      if (imageView5 == null) {
        break missingId;
      }

      id = 2131362489;
      FrameLayout frameLayout7 = (FrameLayout) AppUtils.findViewByIdRecursive(2131362489, rootView);
      if (frameLayout7 == null) {
        break missingId;
      }

      id = 2131362494;
      if ((com.ga.editor.basecommon.widget.TypeFaceTextView) AppUtils.findViewByIdRecursive(2131362494, rootView) == null) {
        break missingId;
      }

      id = 2131362496;
      com.ga.editor.basecommon.widget.TypeFaceTextView typeFaceTextView2 = (com.ga.editor.basecommon.widget.TypeFaceTextView) AppUtils.findViewByIdRecursive(2131362496, rootView);
      if (typeFaceTextView2 == null) {
        break missingId;
      }

      id = 2131362497;
      CompositeEditView compositeEditView = (CompositeEditView) AppUtils.findViewByIdRecursive(2131362497, rootView);
      if (compositeEditView == null) {
        break missingId;
      }

      id = 2131362644;
      FrameLayout frameLayout8 = (FrameLayout) AppUtils.findViewByIdRecursive(2131362644, rootView);
      if (frameLayout8 == null) {
        break missingId;
      }

      id = 2131362645;
      FrameLayout frameLayout9 = (FrameLayout) AppUtils.findViewByIdRecursive(2131362645, rootView);
      if (frameLayout9 == null) {
        break missingId;
      }

      id = 2131362646;
      FrameLayout frameLayout10 = (FrameLayout) AppUtils.findViewByIdRecursive(2131362646, rootView);
      if (frameLayout10 == null) {
        break missingId;
      }

      id = 2131362763;
      // Required but not stored. It sits between two stored ImageViews, so the order in which
      // views are reported stays fixed by these statements, not by the field list.
      if ((ImageView) AppUtils.findViewByIdRecursive(2131362763, rootView) == null) {
        break missingId;
      }

      id = 2131362764;
      ImageView imageView6 = (ImageView) AppUtils.findViewByIdRecursive(2131362764, rootView);
      if (imageView6 == null) {
        break missingId;
      }

      id = 2131362782;
      ImageView imageView7 = (ImageView) AppUtils.findViewByIdRecursive(2131362782, rootView);
      if (imageView7 == null) {
        break missingId;
      }

      id = 2131362799;
      // The cast only narrows what the lookup returned. A FragmentContainerView found here is not
      // attached to any fragment by this code.
      if ((FragmentContainerView) AppUtils.findViewByIdRecursive(2131362799, rootView) == null) {
        break missingId;
      }

      id = 2131362986;
      if ((AppCompatImageView) AppUtils.findViewByIdRecursive(2131362986, rootView) == null) {
        break missingId;
      }

      id = 2131363000;
      ImageView imageView8 = (ImageView) AppUtils.findViewByIdRecursive(2131363000, rootView);
      if (imageView8 == null) {
        break missingId;
      }

      id = 2131363047;
      ConstraintLayout constraintLayout4 = (ConstraintLayout) AppUtils.findViewByIdRecursive(2131363047, rootView);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = 2131363207;
      FrameLayout frameLayout11 = (FrameLayout) AppUtils.findViewByIdRecursive(2131363207, rootView);
      if (frameLayout11 == null) {
        break missingId;
      }

      id = 2131363209;
      ProgressBar progressBar = (ProgressBar) AppUtils.findViewByIdRecursive(2131363209, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363211;
      FrameLayout frameLayout12 = (FrameLayout) AppUtils.findViewByIdRecursive(2131363211, rootView);
      if (frameLayout12 == null) {
        break missingId;
      }

      id = 2131363226;
      LottieAnimationView lottieAnimationView2 = (LottieAnimationView) AppUtils.findViewByIdRecursive(2131363226, rootView);
      if (lottieAnimationView2 == null) {
        break missingId;
      }

      id = 2131363227;
      LottieAnimationView lottieAnimationView3 = (LottieAnimationView) AppUtils.findViewByIdRecursive(2131363227, rootView);
      if (lottieAnimationView3 == null) {
        break missingId;
      }

      id = 2131363236;
      FrameLayout frameLayout13 = (FrameLayout) AppUtils.findViewByIdRecursive(2131363236, rootView);
      if (frameLayout13 == null) {
        break missingId;
      }

      id = 2131363237;
      CustomGradientKt customGradient1 = (CustomGradientKt) AppUtils.findViewByIdRecursive(2131363237, rootView);
      if (customGradient1 == null) {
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
      if ((LottieAnimationView) AppUtils.findViewByIdRecursive(2131363537, rootView) == null) {
        break missingId;
      }

      id = 2131363654;
      FrameLayout frameLayout14 = (FrameLayout) AppUtils.findViewByIdRecursive(2131363654, rootView);
      if (frameLayout14 == null) {
        break missingId;
      }

      // This check runs before 2131363655, although its ID is larger. When both views are missing,
      // 2131363656 is the one reported.
      id = 2131363656;
      if ((ImageView) AppUtils.findViewByIdRecursive(2131363656, rootView) == null) {
        break missingId;
      }

      id = 2131363655;
      FrameLayout frameLayout15 = (FrameLayout) AppUtils.findViewByIdRecursive(2131363655, rootView);
      if (frameLayout15 == null) {
        break missingId;
      }

      id = 2131363657;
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
      if ((CustomGradientKt) AppUtils.findViewByIdRecursive(2131363789, rootView) == null) {
        break missingId;
      }

      id = 2131363790;
      if ((GradientSeekBar) AppUtils.findViewByIdRecursive(2131363790, rootView) == null) {
        break missingId;
      }

      id = 2131363929;
      View dividerView5 = AppUtils.findViewByIdRecursive(2131363929, rootView);
      if (dividerView5 == null) {
        break missingId;
      }

      id = 2131363930;
      ConstraintLayout constraintLayout6 = (ConstraintLayout) AppUtils.findViewByIdRecursive(2131363930, rootView);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = 2131363934;
      ImageView imageView9 = (ImageView) AppUtils.findViewByIdRecursive(2131363934, rootView);
      if (imageView9 == null) {
        break missingId;
      }

      id = 2131363935;
      ImageView imageView10 = (ImageView) AppUtils.findViewByIdRecursive(2131363935, rootView);
      if (imageView10 == null) {
        break missingId;
      }

      id = 2131364105;
      ImageEditLayout imageEditLayout = (ImageEditLayout) AppUtils.findViewByIdRecursive(2131364105, rootView);
      if (imageEditLayout == null) {
        break missingId;
      }

      id = 2131364137;
      ConstraintLayout constraintLayout7 = (ConstraintLayout) AppUtils.findViewByIdRecursive(2131364137, rootView);
      if (constraintLayout7 == null) {
        break missingId;
      }

      id = 2131364140;
      FrameLayout frameLayout16 = (FrameLayout) AppUtils.findViewByIdRecursive(2131364140, rootView);
      if (frameLayout16 == null) {
        break missingId;
      }

      id = 2131364142;
      if ((com.ga.editor.basecommon.widget.TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364142, rootView) == null) {
        break missingId;
      }

      id = 2131364329;
      com.ga.editor.basecommon.widget.TypeFaceTextView typeFaceTextView3 = (com.ga.editor.basecommon.widget.TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364329, rootView);
      if (typeFaceTextView3 == null) {
        break missingId;
      }

      // Checked before 2131364243, out of numeric order. If both are absent, the message names
      // 2131364368.
      id = 2131364368;
      if ((TextView) AppUtils.findViewByIdRecursive(2131364368, rootView) == null) {
        break missingId;
      }

      id = 2131364243;
      TextView textView = (TextView) AppUtils.findViewByIdRecursive(2131364243, rootView);
      if (textView == null) {
        break missingId;
      }

      id = 2131364422;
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

      // This is the only place rootView's type is checked. A root of any other class throws
      // ClassCastException even after every child lookup has passed.
      return new ActivityEditorBinding((ConstraintLayout) rootView, containerLayout, frameLayout1,
          frameLayout2, imageView1, imageView2, frameLayout3, frameLayout4, lottieAnimationView1,
          typeFaceTextView1, imageView3, frameLayout5, dividerView1, imageView4, constraintLayout2,
          constraintLayout3, dividerView2, frameLayout6, drawingOperatorPanel, imageView5,
          frameLayout7, typeFaceTextView2, compositeEditView, frameLayout8, frameLayout9,
          frameLayout10, imageView6, imageView7, imageView8, constraintLayout4, frameLayout11,
          progressBar, frameLayout12, lottieAnimationView2, lottieAnimationView3, frameLayout13,
          customGradient1, constraintLayout5, dividerView3, dividerView4, frameLayout14,
          frameLayout15, recyclerView, linearLayout1, linearLayout2, customGradient2, dividerView5,
          constraintLayout6, imageView9, imageView10, imageEditLayout, constraintLayout7,
          frameLayout16, typeFaceTextView3, textView, dividerView6, dividerView7, dividerView8);
    }
    // This line is reached only by a break, with id set to the first view found missing.
    // getResourceName turns the number into the resource's name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown, not returned, so callers never receive a binding that is
    // only partly filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
