/*
 * Binds the zl_main layout, whose root is itself a SwipeRefreshLayout, to typed fields. inflate
 * hands the inflated tree to bind. bind checks a fixed sequence of required ids and binds the
 * included feedback and bottom-action layouts through their own classes. It keeps only the refresh
 * root, the toolbar container and the background view. A missing id ends the checks at once and
 * throws with that id's resource name.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyRecyclerView;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;
import gallery.hidepictures.photovault.lockgallery.zl.views.FastStickView;

public final class ZlMainBinding implements ViewBinding {
  /**
   * The root is the refresh layout itself rather than a child found by id, so the refresh widget
   * is reached through this field.
   */
  public final SwipeRefreshLayout rootView;

  /**
   * Located by R.id.toolbar_layout and non-null whenever the object exists.
   */
  public final FrameLayout toolbarLayout;

  public final View viewBg;

  public ZlMainBinding(SwipeRefreshLayout rootView,
      FrameLayout toolbarLayout, View viewBg) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.viewBg = viewBg;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ZlMainBinding inflate(LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static ZlMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Because attachment is done by hand below, the returned root is always the layout's own root,
    // never parent, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.zl_main, parent, false);
    // A true flag with a null parent fails at addView, so callers passing true must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run top to bottom and the first missing id wins. If directories_grid is absent, id
   * still holds R.id.directories_grid when the throw runs, and the checks from iv_close onward are
   * never made.
   */
  public static ZlMainBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_empty_feedback;
      View bottomEmptyFeedback = ViewBindings.findChildViewById(rootView, id);
      if (bottomEmptyFeedback == null) {
        break missingId;
      }
      // Binding the included layout here means its own required-view checks run before the
      // remaining ids below.
      ZlItemFeedbackBinding bindingBottomEmptyFeedback = ZlItemFeedbackBinding.bind(bottomEmptyFeedback);

      id = R.id.directories_empty_text_label;
      MyTextView directoriesEmptyTextLabel = (MyTextView) ViewBindings.findChildViewById(rootView, id);
      if (directoriesEmptyTextLabel == null) {
        break missingId;
      }

      id = R.id.directories_grid;
      MyRecyclerView directoriesGrid = (MyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (directoriesGrid == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so no id is checked here. A root of another
      // type throws ClassCastException, but only after the three checks above pass.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_bottom_actions;
      View llBottomActions = ViewBindings.findChildViewById(rootView, id);
      if (llBottomActions == null) {
        break missingId;
      }
      ZlMainBottomActionsBinding bindingLlBottomActions = ZlMainBottomActionsBinding.bind(llBottomActions);

      id = R.id.ll_top;
      LinearLayout llTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.main_stick_view;
      FastStickView mainStickView = (FastStickView) ViewBindings.findChildViewById(rootView, id);
      if (mainStickView == null) {
        break missingId;
      }

      id = R.id.permission_overlay;
      LinearLayout permissionOverlay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (permissionOverlay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      FrameLayout toolbarLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TypeFaceTextView tvFilter = (TypeFaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TypeFaceTextView tvSelectAll = (TypeFaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_total_selected;
      TypeFaceTextView tvTotalSelected = (TypeFaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSelected == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded, so all three fields are non-null.
      return new ZlMainBinding(refreshLayout, toolbarLayout, viewBg);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
