/*
 * Wraps the views of the zl_activity_media layout so callers reach them through fields instead of
 * repeated lookups. Both inflate methods hand the new tree to bind. bind checks a fixed list of
 * required ids and binds five included sub-layouts through their own binding classes. It then
 * either builds the object or throws, naming the first id it could not find. Only the root
 * RelativeLayout and the background view are kept as fields, so the other lookups act as presence
 * and type checks on the layout.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyRecyclerView;
import gallery.hidepictures.photovault.lockgallery.ss.views.SwipeRefreshLayoutAdvance;
import gallery.hidepictures.photovault.lockgallery.zl.views.FastStickView;
import gallery.hidepictures.photovault.lockgallery.zl.views.FloatDataView;

public final class ZlActivityMediaBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts the view it is given to RelativeLayout, so a layout
   * whose root is another type fails there with ClassCastException.
   */
  public final RelativeLayout rootView;

  /**
   * Found under rootView by R.id.view_bg, and bind only reaches the constructor once it is
   * non-null.
   */
  public final View viewBg;

  public ZlActivityMediaBinding(RelativeLayout rootView, View viewBg) {
    this.rootView = rootView;
    this.viewBg = viewBg;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static ZlActivityMediaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  public static ZlActivityMediaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards lets parent supply layout params while keeping
    // attachment under this method's control. Inflating with true would return the parent rather
    // than the layout root.
    View root = inflater.inflate(R.layout.zl_activity_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the written order and stop at the first miss. With ad_layout present but
   * data_view absent, the message names data_view and nothing after it is looked up.
   */
  public static ZlActivityMediaBinding bind(View rootView) {
    // Holds the id being checked, so after a break it still names the view that was not found.
    int id;
    // Any break leaves this block and drops to the throw below. Control cannot fall off the end of
    // the block, because its last statement returns.
    missingId: {
      id = R.id.ad_layout;
      LinearLayout adLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.data_view;
      FloatDataView dataView = (FloatDataView) ViewBindings.findChildViewById(rootView, id);
      if (dataView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // An included layout is bound right after its container is found, so any failure inside
      // RecycleEmptyViewBinding.bind surfaces before later ids here are checked.
      RecycleEmptyViewBinding bindingEmptyView = RecycleEmptyViewBinding.bind(emptyView);

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_recycle_tips_big;
      View layoutRecycleTipsBig = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecycleTipsBig == null) {
        break missingId;
      }
      RecycleTipsBigLayoutBinding bindingLayoutRecycleTipsBig = RecycleTipsBigLayoutBinding.bind(layoutRecycleTipsBig);

      id = R.id.layout_recycle_tips_small;
      View layoutRecycleTipsSmall = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecycleTipsSmall == null) {
        break missingId;
      }
      RecycleTipsSmallLayoutBinding bindingLayoutRecycleTipsSmall = RecycleTipsSmallLayoutBinding.bind(layoutRecycleTipsSmall);

      id = R.id.ll_bottom_actions;
      View llBottomActions = ViewBindings.findChildViewById(rootView, id);
      if (llBottomActions == null) {
        break missingId;
      }
      ZlMediaBottomActionsBinding bindingLlBottomActions = ZlMediaBottomActionsBinding.bind(llBottomActions);

      id = R.id.ll_bottom_actions_recycle;
      View llBottomActionsRecycle = ViewBindings.findChildViewById(rootView, id);
      if (llBottomActionsRecycle == null) {
        break missingId;
      }
      ZlMediaRecycleBottomActionsBinding bindingLlBottomActionsRecycle = ZlMediaRecycleBottomActionsBinding.bind(llBottomActionsRecycle);

      id = R.id.ll_root;
      LinearLayout llRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.media_grid;
      MyRecyclerView mediaGrid = (MyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mediaGrid == null) {
        break missingId;
      }

      id = R.id.media_holder;
      RelativeLayout mediaHolder = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (mediaHolder == null) {
        break missingId;
      }

      id = R.id.media_refresh_layout;
      SwipeRefreshLayoutAdvance mediaRefreshLayout = (SwipeRefreshLayoutAdvance) ViewBindings.findChildViewById(rootView, id);
      if (mediaRefreshLayout == null) {
        break missingId;
      }

      id = R.id.stick_view;
      FastStickView stickView = (FastStickView) ViewBindings.findChildViewById(rootView, id);
      if (stickView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_select;
      AppCompatTextView toolbarSelect = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarSelect == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      AppCompatTextView tvFilter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      AppCompatTextView tvSelectAll = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_total_selected;
      AppCompatTextView tvTotalSelected = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSelected == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The cast matches the RelativeLayout
      // type of the rootView field.
      return new ZlActivityMediaBinding((RelativeLayout) rootView, viewBg);
    }
    // getResourceName turns the int id into its package:type/entry name, ending in id/data_view in
    // the example above, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException whose message carries the view's
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
