/*
 * Binds a RelativeLayout-rooted list screen into a typed holder: a MyRecyclerView with a
 * FastStickView beside it, a FloatDataView, a top selection bar, a ViewStub, a quick-action view
 * and three included layouts, each wrapped in its own nested binding. inflate inflates the layout
 * without attaching, optionally adds it to the parent, then calls bind. bind resolves the children
 * in a fixed order; if one is absent it stops at that ID and throws with its resource name. A
 * returned binding therefore has every field non-null.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyRecyclerView;
import gallery.hidepictures.photovault.lockgallery.zl.views.FastStickView;
import gallery.hidepictures.photovault.lockgallery.zl.views.FloatDataView;
import gallery.hidepictures.photovault.lockgallery.zl.views.ShadowView;
import gallery.hidepictures.photovault.lockgallery.zl.views.QuickActionView;
import gallery.hidepictures.photovault.lockgallery.zl.views.TopSelectView;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

public final class FragmentContentBinding implements ViewBinding {

  /**
   * bind casts the passed view to RelativeLayout, so the layout's root must be one.
   */
  public final RelativeLayout rootView;

  public final FloatDataView floatDataView;

  public final MyRecyclerView recyclerView;

  public final FastStickView stickView;

  /**
   * Like the two tips fields below, this is a nested binding built from an included layout; its
   * own views hang off it, not off this class.
   */
  public final RecycleEmptyViewBinding emptyView;

  public final RecycleTipsBigLayoutBinding tipsBigLayout;

  public final RecycleTipsSmallLayoutBinding tipsSmallLayout;

  /**
   * Refers to the stub as found at bind time; once a ViewStub is inflated it removes itself from
   * its parent, and this field still points at the stub, not at the inflated content.
   */
  public final ViewStub viewStub;

  public final TopSelectView topSelectView;

  /** The quick-action (search) entry floating over the top of the list. */
  public final QuickActionView quickActionView;

  public FragmentContentBinding(RelativeLayout rootView,
      FloatDataView floatDataView, MyRecyclerView recyclerView,
      FastStickView stickView, RecycleEmptyViewBinding emptyView,
      RecycleTipsBigLayoutBinding tipsBigLayout,
      RecycleTipsSmallLayoutBinding tipsSmallLayout, ViewStub viewStub,
      TopSelectView topSelectView, QuickActionView quickActionView) {
    this.rootView = rootView;
    this.floatDataView = floatDataView;
    this.recyclerView = recyclerView;
    this.stickView = stickView;
    this.emptyView = emptyView;
    this.tipsBigLayout = tipsBigLayout;
    this.tipsSmallLayout = tipsSmallLayout;
    this.viewStub = viewStub;
    this.topSelectView = topSelectView;
    this.quickActionView = quickActionView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root itself; parent, if given, is used only for its
    // layout params.
    View root = inflater.inflate(NPFog.d(2124732687), parent, false);
    // Needs a non-null parent when true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentContentBinding bind(View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Writing id before each lookup lets a break report exactly the view that failed.
      id = 2131362358;
      FloatDataView floatDataView = (FloatDataView) AppUtils.findViewByIdRecursive(2131362358, rootView);
      if (floatDataView == null) {
        break missingId;
      }

      id = 2131362432;
      MyRecyclerView recyclerView = (MyRecyclerView) AppUtils.findViewByIdRecursive(2131362432, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362597;
      FastStickView stickView = (FastStickView) AppUtils.findViewByIdRecursive(2131362597, rootView);
      if (stickView == null) {
        break missingId;
      }

      id = 2131363038;
      View v4 = AppUtils.findViewByIdRecursive(2131363038, rootView);
      if (v4 == null) {
        break missingId;
      }
      // Reached only with a non-null v4; the found view is wrapped by the nested binding's own
      // bind.
      RecycleEmptyViewBinding emptyView = RecycleEmptyViewBinding.bind(v4);

      id = 2131363057;
      View v5 = AppUtils.findViewByIdRecursive(2131363057, rootView);
      if (v5 == null) {
        break missingId;
      }
      // Same pattern as the empty view: the included tips layout gets its own binding object.
      RecycleTipsBigLayoutBinding tipsBigLayout = RecycleTipsBigLayoutBinding.bind(v5);

      id = 2131363058;
      View v6 = AppUtils.findViewByIdRecursive(2131363058, rootView);
      if (v6 == null) {
        break missingId;
      }
      RecycleTipsSmallLayoutBinding tipsSmallLayout = RecycleTipsSmallLayoutBinding.bind(v6);

      id = 2131363147;
      ViewStub viewStub = (ViewStub) AppUtils.findViewByIdRecursive(2131363147, rootView);
      if (viewStub == null) {
        break missingId;
      }

      id = 2131363134;
      TopSelectView topSelectView = (TopSelectView) AppUtils.findViewByIdRecursive(2131363134, rootView);
      if (topSelectView == null) {
        break missingId;
      }

      id = 2131364516;
      ShadowView shadowView = (ShadowView) AppUtils.findViewByIdRecursive(2131364516, rootView);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.quick_action_view;
      // Unlike the other steps this ID is named through the R class; id takes the same constant
      // first, so a failure still reports the right name.
      QuickActionView quickActionView = (QuickActionView) AppUtils.findViewByIdRecursive(R.id.quick_action_view, rootView);
      if (quickActionView == null) {
        break missingId;
      }

      // Constructor arguments must stay in this order; several share types only loosely, and a
      // mismatch would compile if the types fit.
      return new FragmentContentBinding((RelativeLayout) rootView, floatDataView, recyclerView,
          stickView, emptyView, tipsBigLayout, tipsSmallLayout, viewStub, topSelectView, quickActionView);
    }
    // The message carries the full resource name of the last stored ID; an ID the resources cannot
    // resolve throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
