/*
 * Binds the story home screen. inflate builds the tree, and bind looks up seven children in a
 * fixed order. It keeps six of them with the root RelativeLayout and drops memoryLoading after
 * checking it. The views found under storyTypeView and view_empty are stored as tabLayout and
 * emptyView. The first absent child stops the sequence with a NullPointerException that carries
 * its resource name.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryTypeView;
import gallery.hidepictures.photovault.lockgallery.ss.views.SwipeRefreshLayoutAdvance;
import gallery.hidepictures.photovault.lockgallery.zl.views.LoadingView;

import np.NPFog;

public final class ActivityStoryHomeBinding implements ViewBinding {
  public final RelativeLayout rootView;

  /**
   * Held as a plain View. bind applies no cast here, so any view type under view_empty is
   * accepted.
   */
  public final View emptyView;

  public final SwipeRefreshLayoutAdvance refreshLayout;

  public final StoryTypeView tabLayout;

  public final SwitchCompat switchView;

  public final Toolbar toolbar;

  public final ViewPager2 viewPager2;

  /**
   * Parameter order differs from field order; callers must pass tabLayout, switchView,
   * refreshLayout, toolbar, emptyView, viewPager2.
   */
  public ActivityStoryHomeBinding(RelativeLayout rootView, StoryTypeView tabLayout,
      SwitchCompat switchView, SwipeRefreshLayoutAdvance refreshLayout, Toolbar toolbar,
      View emptyView, ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.switchView = switchView;
    this.toolbar = toolbar;
    this.viewPager2 = viewPager2;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityStoryHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityStoryHomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view to parent when attachToParent is true. parent
    // must then be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(NPFog.d(2124732451), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityStoryHomeBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.storyTypeView;
      // The view under storyTypeView becomes the tabLayout field.
      StoryTypeView tabLayout = (StoryTypeView) AppUtils.findViewByIdRecursive(id, rootView);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.memoryLoading;
      // memoryLoading is checked for presence only and is not handed to the constructor.
      LoadingView memoryLoading = (LoadingView) AppUtils.findViewByIdRecursive(id, rootView);
      if (memoryLoading == null) {
        break missingId;
      }

      id = R.id.switchView;
      SwitchCompat switchView = (SwitchCompat) AppUtils.findViewByIdRecursive(id, rootView);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayoutAdvance refreshLayout =
          (SwipeRefreshLayoutAdvance) AppUtils.findViewByIdRecursive(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) AppUtils.findViewByIdRecursive(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_empty;
      // There is no cast here, so this lookup can fail only by returning null.
      View emptyView = AppUtils.findViewByIdRecursive(id, rootView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager2 = (ViewPager2) AppUtils.findViewByIdRecursive(id, rootView);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root cast happens last, so a non-RelativeLayout root throws ClassCastException only
      // after all seven children were found.
      return new ActivityStoryHomeBinding((RelativeLayout) rootView, tabLayout, switchView,
          refreshLayout, toolbar, emptyView, viewPager2);
    }
    // id holds the last id assigned. If viewPager is missing, for example, the message names
    // R.id.viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
