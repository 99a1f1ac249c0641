/*
 * Wraps an inflated tree with a LinearLayout root and keeps fourteen child views as fields.
 * inflate builds the tree from the NPFog.d layout id. bind then looks up each child in turn; it
 * stops at the first null and throws with that id's resource name, or else builds the binding with
 * every view found. The first eleven ids are raw numbers and the last three come from R.id
 * constants, and both go through the same lookup and report path.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;
import gallery.hidepictures.photovault.lockgallery.zl.views.SelectNumView;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

public final class CleanDetailSelectBarBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView clean;

  public final LinearLayout cleanMainActionBar;

  public final LinearLayout cleanMainSelectMenu;

  /**
   * Typed as SelectNumView; bind casts the view under 2131363793 to it, so another view class
   * there throws ClassCastException.
   */
  public final SelectNumView cleanSelectNum;

  /**
   * Held as a plain View, so bind needs no cast and accepts any view class under 2131363924.
   * viewMask is handled the same way.
   */
  public final View divider;

  public final ImageView moreToolbar;

  /**
   * The five nav fields are all TypeFaceTextView. Their ids are checked in field order, which is
   * not ascending id order: nav1 uses 2131364415, higher than the ids of nav2 to nav5.
   */
  public final TypeFaceTextView nav1;

  public final TypeFaceTextView nav2;

  public final TypeFaceTextView nav3;

  public final TypeFaceTextView nav4;

  public final TypeFaceTextView nav5;

  /** Back arrow of the bar in the viewer's select mode (leaves select mode). */
  public final ImageView ivBack;

  /** Check mark of the viewer's select mode: selected when the shown item is in the selection. */
  public final ImageView ivSelect;

  /** Plain view over the bar's background; a tap on it leaves select mode like the back arrow. */
  public final View viewMask;

  /**
   * Stores each argument as given, with no null checks. bind passes only child views whose lookups
   * returned non-null.
   */
  public CleanDetailSelectBarBinding(LinearLayout rootView, ImageView clean,
      LinearLayout cleanMainActionBar, LinearLayout cleanMainSelectMenu,
      SelectNumView cleanSelectNum, View divider, ImageView moreToolbar, TypeFaceTextView nav1,
      TypeFaceTextView nav2, TypeFaceTextView nav3, TypeFaceTextView nav4,
      TypeFaceTextView nav5, ImageView ivBack, ImageView ivSelect, View viewMask) {
    this.rootView = rootView;
    this.clean = clean;
    this.cleanMainActionBar = cleanMainActionBar;
    this.cleanMainSelectMenu = cleanMainSelectMenu;
    this.cleanSelectNum = cleanSelectNum;
    this.divider = divider;
    this.moreToolbar = moreToolbar;
    this.nav1 = nav1;
    this.nav2 = nav2;
    this.nav3 = nav3;
    this.nav4 = nav4;
    this.nav5 = nav5;
    this.ivBack = ivBack;
    this.ivSelect = ivSelect;
    this.viewMask = viewMask;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static CleanDetailSelectBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CleanDetailSelectBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(NPFog.d(2124732536), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CleanDetailSelectBarBinding bind(View rootView) {
    int id;
    // Before each lookup, id is set to the id being sought, so a null result carries that id to
    // the throw. Checks stop at the first miss, so each call reports only one missing view.
    missingId: {
      id = 2131362971;
      ImageView clean = (ImageView) AppUtils.findViewByIdRecursive(2131362971, rootView);
      if (clean == null) {
        break missingId;
      }

      id = 2131363128;
      LinearLayout cleanMainActionBar = (LinearLayout) AppUtils.findViewByIdRecursive(2131363128, rootView);
      if (cleanMainActionBar == null) {
        break missingId;
      }

      id = 2131363129;
      LinearLayout cleanMainSelectMenu = (LinearLayout) AppUtils.findViewByIdRecursive(2131363129, rootView);
      if (cleanMainSelectMenu == null) {
        break missingId;
      }

      id = 2131363793;
      SelectNumView cleanSelectNum = (SelectNumView) AppUtils.findViewByIdRecursive(2131363793, rootView);
      if (cleanSelectNum == null) {
        break missingId;
      }

      id = 2131363924;
      View divider = AppUtils.findViewByIdRecursive(2131363924, rootView);
      if (divider == null) {
        break missingId;
      }

      id = 2131363953;
      ImageView moreToolbar = (ImageView) AppUtils.findViewByIdRecursive(2131363953, rootView);
      if (moreToolbar == null) {
        break missingId;
      }

      // When several views are missing, the report follows this order. For example, if nav1 and
      // nav2 were both absent, only 2131364415 would be named.
      id = 2131364415;
      TypeFaceTextView nav1 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364415, rootView);
      if (nav1 == null) {
        break missingId;
      }

      id = 2131364257;
      TypeFaceTextView nav2 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364257, rootView);
      if (nav2 == null) {
        break missingId;
      }

      id = 2131364274;
      TypeFaceTextView nav3 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364274, rootView);
      if (nav3 == null) {
        break missingId;
      }

      id = 2131364278;
      TypeFaceTextView nav4 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364278, rootView);
      if (nav4 == null) {
        break missingId;
      }

      id = 2131364280;
      TypeFaceTextView nav5 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364280, rootView);
      if (nav5 == null) {
        break missingId;
      }

      // From here the ids come from R.id constants rather than literals. A missing view is still
      // reported by its resource name like any other.
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) AppUtils.findViewByIdRecursive(R.id.iv_back, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelect = (ImageView) AppUtils.findViewByIdRecursive(R.id.iv_selected, rootView);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = AppUtils.findViewByIdRecursive(R.id.view_mask, rootView);
      if (viewMask == null) {
        break missingId;
      }

      // The root cast comes after all the lookups; a wrong root type fails only once every
      // child is found.
      return new CleanDetailSelectBarBinding((LinearLayout) rootView, clean, cleanMainActionBar,
          cleanMainSelectMenu, cleanSelectNum, divider, moreToolbar, nav1, nav2, nav3, nav4, nav5,
          ivBack, ivSelect, viewMask);
    }
    // getResources is called on the root, which is present even when the child is not, so the
    // message can always be built from the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
