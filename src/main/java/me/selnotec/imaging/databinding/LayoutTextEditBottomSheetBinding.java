/*
 * Binds a LinearLayout that holds an IMGTabLayout, a plain View and a ViewPager2, and stores all
 * three with the root. bind looks up img_tab_layout, tab_line and vp_fun in that order and throws
 * a NullPointerException naming the first missing one. inflate creates the layout and passes it
 * through bind.
 */
package me.selnotec.imaging.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import me.selnotec.imaging.R;
import me.selnotec.imaging.widget.IMGTabLayout;

import np.NPFog;

public final class LayoutTextEditBottomSheetBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final IMGTabLayout imgTabLayout;

  public final View tabLine;

  public final ViewPager2 vpFun;

  public LayoutTextEditBottomSheetBinding(final LinearLayout rootView,
      final IMGTabLayout imgTabLayout, final View tabLine,
      final ViewPager2 vpFun) {
    this.rootView = rootView;
    this.imgTabLayout = imgTabLayout;
    this.tabLine = tabLine;
    this.vpFun = vpFun;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutTextEditBottomSheetBinding bind(final View rootView) {
    int id;
    missingId: {
      id = R.id.img_tab_layout;
      final IMGTabLayout imgTabLayout = (IMGTabLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (imgTabLayout == null) {
        break missingId;
      }

      id = R.id.tab_line;
      // This view is taken as a bare View with no cast, so only its absence can fail this step.
      final View tabLine = AppUtils.findViewByIdRecursive(id, rootView);
      if (tabLine == null) {
        break missingId;
      }

      id = R.id.vp_fun;
      final ViewPager2 vpFun = (ViewPager2) AppUtils.findViewByIdRecursive(id, rootView);
      if (vpFun == null) {
        break missingId;
      }

      // The three children come from one successful pass, so none of the stored fields is null.
      return new LayoutTextEditBottomSheetBinding((LinearLayout) rootView, imgTabLayout, tabLine,
          vpFun);
    }
    // getResourceName turns the failing id into its full resource name for the message; it throws
    // Resources.NotFoundException if the id has no resource.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LayoutTextEditBottomSheetBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutTextEditBottomSheetBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the inflated root; adding the view to
    // parent is done by hand when asked.
    final View view = inflater.inflate(NPFog.d(2124732832), parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
