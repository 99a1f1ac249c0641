/*
 * Binds a list screen layout: a ConstraintLayout root with a bottom bar, a delete and restore bar,
 * a custom swipe refresh layout, a toolbar, an empty-state text and a header block. bind checks
 * eight children in order and throws a NullPointerException that names the first one missing. Only
 * on full success does it build the binding from six of them plus the root. inflate creates the
 * layout and ends in bind. The header id is taken from the generated R class, while the other ids
 * are fixed numbers.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import gallery.hidepictures.photovault.lockgallery.R;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;
import gallery.hidepictures.photovault.lockgallery.ss.views.SwipeRefreshLayoutAdvance;
import gallery.hidepictures.photovault.lockgallery.zl.views.DeleteRestoreView;

import np.NPFog;

public final class ActivityMediaListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final DeleteRestoreView deleteBar;

  /**
   * SwipeRefreshLayoutAdvance is cast to exactly, so a layout that puts another refresh layout
   * class under this id fails bind with ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayoutAdvance swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TypeFaceTextView tvEmpty;

  /** The block above the list; its measured height places the hints shown under it. */
  @NonNull
  public final View headerLayout;

  public ActivityMediaListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull DeleteRestoreView deleteBar,
      @NonNull SwipeRefreshLayoutAdvance swipeRefreshLayout, @NonNull Toolbar toolbar,
      @NonNull TypeFaceTextView tvEmpty, @NonNull View headerLayout) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.deleteBar = deleteBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
    this.headerLayout = headerLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaListBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing id is reported.
    int id;
    missingId: {
      id = 2131361878;
      LinearLayout bottomBar = (LinearLayout) AppUtils.findChildViewById(id, rootView);
      if (bottomBar == null) {
        break missingId;
      }

      id = 2131361998;
      // The Barrier and the FragmentContainerView after it must exist for bind to succeed, though
      // neither is kept.
      Barrier groupTagDeleteBarrier = (Barrier) AppUtils.findChildViewById(id, rootView);
      if (groupTagDeleteBarrier == null) {
        break missingId;
      }

      id = 2131362631;
      FragmentContainerView mediaFrame = (FragmentContainerView) AppUtils.findChildViewById(id, rootView);
      if (mediaFrame == null) {
        break missingId;
      }

      id = 2131363148;
      // When several children are absent, the one reported is the first in this order, so the
      // delete bar is reported before the swipe layout.
      DeleteRestoreView deleteBar = (DeleteRestoreView) AppUtils.findChildViewById(id, rootView);
      if (deleteBar == null) {
        break missingId;
      }

      id = 2131363318;
      SwipeRefreshLayoutAdvance swipeRefreshLayout = (SwipeRefreshLayoutAdvance) AppUtils.findChildViewById(id, rootView);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = 2131364137;
      Toolbar toolbar = (Toolbar) AppUtils.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131364413;
      TypeFaceTextView tvEmpty = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
      if (tvEmpty == null) {
        break missingId;
      }

      // Resolved through the R class, so renaming this id in the layout breaks compilation here
      // rather than failing at run time.
      id = R.id.headerLayout;
      View headerLayout = AppUtils.findChildViewById(id, rootView);
      if (headerLayout == null) {
        break missingId;
      }

      // Six children and the root reach the constructor in parameter order, and the root is cast
      // to ConstraintLayout only at this point.
      return new ActivityMediaListBinding((ConstraintLayout) rootView, bottomBar, deleteBar,
          swipeRefreshLayout, toolbar, tvEmpty, headerLayout);
    }
    // Reached only through a break; getResourceName gives the package:type/entry form of the
    // failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityMediaListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent by hand, so when attachToParent is true
    // the view is already in parent when bind runs.
    View root = inflater.inflate(NPFog.d(2124732463), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
