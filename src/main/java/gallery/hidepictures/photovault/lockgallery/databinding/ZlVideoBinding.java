/*
 * Binds the zl_video layout, whose root is a SwipeRefreshLayout, to typed fields. bind checks a
 * fixed list of required ids in order and reuses the ZlMainBottomActionsBinding class for the
 * bottom action bar. It keeps only the refresh root and the toolbar container. The first id it
 * cannot find is named in the thrown exception.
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

public final class ZlVideoBinding implements ViewBinding {
  /**
   * The inflated root itself, cast in bind rather than looked up by id.
   */
  public final SwipeRefreshLayout rootView;

  public final FrameLayout toolbarLayout;

  public ZlVideoBinding(SwipeRefreshLayout rootView,
      FrameLayout toolbarLayout) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment.
   */
  public static ZlVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZlVideoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root even when a parent is given, because attachment is done by
    // hand below.
    View root = inflater.inflate(R.layout.zl_video, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first absent view. If tv_select is missing, id equals R.id.tv_select at the
   * break, and tv_select_all and tv_total_selected are never looked up.
   */
  public static ZlVideoBinding bind(View rootView) {
    int id;
    missingId: {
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

      // The cast happens after the two directory checks, so a missing directories_grid is reported
      // before a wrongly typed root would throw ClassCastException.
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
      // Uses the same binding class as zl_main, so this included layout must satisfy whatever
      // ZlMainBottomActionsBinding.bind requires.
      ZlMainBottomActionsBinding bindingLlBottomActions = ZlMainBottomActionsBinding.bind(llBottomActions);

      id = R.id.ll_top;
      LinearLayout llTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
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

      id = R.id.tv_select;
      TypeFaceTextView tvSelect = (TypeFaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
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

      // Every required view was found, so both fields are non-null.
      return new ZlVideoBinding(refreshLayout, toolbarLayout);
    }
    // Resource name of the id that stopped the checks, used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
