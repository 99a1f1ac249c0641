/*
 * Binds the views of a collage-replace sheet, which has a CoordinatorLayout root, a
 * ConstraintLayout, a FragmentContainerView, images, a text label and two TypeFaceButtons. inflate
 * loads the layout id from NPFog.d, can attach the root to a parent, and passes it to bind. bind
 * checks ten ids, nine written as literals and the last taken from R.id.btn_long_click_tips, and
 * throws a NullPointerException naming the first one that is missing. When all are present the
 * constructor keeps the root and nine views as public final fields.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

public final class DialogCollageReplaceBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to CoordinatorLayout, so the layout's outer element must be
   * a CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TypeFaceButton button;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * The FragmentContainerView found under 2131362631. Nothing in this binding adds a fragment to
   * it.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TypeFaceTextView textView;

  /** The "long press to preview" tip over the picker; it pulses each time the sheet shows. */
  @NonNull
  public final TypeFaceButton btnLongClickTips;

  /**
   * The arguments follow the order of the lookups in bind. The constructor runs no lookups or
   * checks of its own.
   */
  public DialogCollageReplaceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TypeFaceButton button, @NonNull ConstraintLayout constraintLayout,
      @NonNull FrameLayout frameLayout, @NonNull FragmentContainerView fragmentContainer,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull LinearLayout linearLayout, @NonNull TypeFaceTextView textView,
      @NonNull TypeFaceButton btnLongClickTips) {
    this.rootView = rootView;
    this.button = button;
    this.constraintLayout = constraintLayout;
    this.frameLayout = frameLayout;
    this.fragmentContainer = fragmentContainer;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.linearLayout = linearLayout;
    this.textView = textView;
    this.btnLongClickTips = btnLongClickTips;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollageReplaceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container supplies layout params, so the root's layout_ attributes
    // wait until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollageReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value, and parent only supplies layout params.
    // Attaching happens separately below.
    View root = inflater.inflate(NPFog.d(2124732565), parent, false);
    // parent must be non-null when attachToParent is true. Adding before bind means the root stays
    // attached if a lookup then fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollageReplaceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // Lookups run in ascending id order with the R.id one last, and the first null one breaks out
    // with id unchanged. For example, a missing Guideline leaves id at 2131362720 for the message.
    missingId: {
      id = 2131362076;
      TypeFaceButton button = (TypeFaceButton) AppUtils.findViewByIdRecursive(2131362076, rootView);
      if (button == null) {
        break missingId;
      }

      id = 2131362203;
      ConstraintLayout constraintLayout = (ConstraintLayout) AppUtils.findViewByIdRecursive(2131362203, rootView);
      if (constraintLayout == null) {
        break missingId;
      }

      id = 2131362630;
      FrameLayout frameLayout = (FrameLayout) AppUtils.findViewByIdRecursive(2131362630, rootView);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131362631;
      FragmentContainerView fragmentContainer = (FragmentContainerView) AppUtils.findViewByIdRecursive(2131362631, rootView);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = 2131362720;
      // The Guideline has to be present for bind to return, although the constructor does not take
      // it.
      Guideline guideline = (Guideline) AppUtils.findViewByIdRecursive(2131362720, rootView);
      if (guideline == null) {
        break missingId;
      }

      id = 2131362884;
      ImageView imageView1 = (ImageView) AppUtils.findViewByIdRecursive(2131362884, rootView);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131362933;
      ImageView imageView2 = (ImageView) AppUtils.findViewByIdRecursive(2131362933, rootView);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131363109;
      LinearLayout linearLayout = (LinearLayout) AppUtils.findViewByIdRecursive(2131363109, rootView);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131364194;
      TypeFaceTextView textView = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364194, rootView);
      if (textView == null) {
        break missingId;
      }

      // The id comes from the generated R class rather than a literal, and the same variable is
      // passed to the lookup. The lookup and any error report therefore always use one value.
      id = R.id.btn_long_click_tips;
      TypeFaceButton btnLongClickTips = (TypeFaceButton) AppUtils.findViewByIdRecursive(id, rootView);
      if (btnLongClickTips == null) {
        break missingId;
      }

      // The root cast runs only after all ten lookups succeed, so a root of the wrong class fails
      // last, with ClassCastException.
      return new DialogCollageReplaceBinding((CoordinatorLayout) rootView, button,
          constraintLayout, frameLayout, fragmentContainer, imageView1, imageView2, linearLayout,
          textView, btnLongClickTips);
    }
    // getResourceName throws Resources.NotFoundException for an id with no resource entry, and
    // that exception replaces the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
