/*
 * Binds a settings list row whose root is a RelativeLayout. Both inflate overloads end in bind,
 * which looks up sixteen child ids in a fixed order and stops at the first missing one. Only three
 * of the sixteen results are handed to the constructor, beside the root; the other thirteen are
 * looked up solely so that their absence fails binding. Because the scan stops early, ids after a
 * missing one are never looked up, so only one missing child is reported per call.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;

import np.NPFog;

public final class SettingListItemSubtitleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Set from the second lookup; typed as View, so whatever widget carries that id is accepted.
   */
  @NonNull
  public final View divider;

  /**
   * Holds the view that bind found under the settingsVideoVmarginTitle lookup.
   */
  @NonNull
  public final View rbDivider;

  /**
   * Holds the view that bind found under the switchVideoLayout lookup, typed only as View.
   */
  @NonNull
  public final View titleText;

  /**
   * Stores its arguments as given, with no null checks; bind is the path that guarantees every one
   * was found.
   */
  public SettingListItemSubtitleBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull View rbDivider, @NonNull View titleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.rbDivider = rbDivider;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingListItemSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingListItemSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attachToRoot false, so layout params come from it while attaching
    // stays with the addView below.
    View root = inflater.inflate(NPFog.d(2124732978), parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingListItemSubtitleBinding bind(@NonNull View rootView) {
    // Every listed child is required; the first missing one is reported by its resource name.
    int id;
    // Each break leaves this block with id still naming the lookup that failed, which the code
    // after the block reports.
    missingId: {
      id = 2131362035;
      LinearLayout linearLayout2 = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = 2131362051;
      View divider = AppUtils.findViewByIdRecursive(id, rootView);
      if (divider == null) {
        break missingId;
      }

      id = 2131362720;
      // The cast targets androidx.legacy.widget.Space; a view of another class under this id
      // throws ClassCastException rather than the missing-view error.
      Space settingsVideoRbtmargin = (Space) AppUtils.findViewByIdRecursive(id, rootView);
      if (settingsVideoRbtmargin == null) {
        break missingId;
      }

      id = 2131362771;
      ImageView iv2gone = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (iv2gone == null) {
        break missingId;
      }

      id = 2131362785;
      ImageView leftImage1 = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (leftImage1 == null) {
        break missingId;
      }

      id = 2131362853;
      TextView secondTitle = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (secondTitle == null) {
        break missingId;
      }

      id = 2131362865;
      RelativeLayout settingLayout = (RelativeLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (settingLayout == null) {
        break missingId;
      }

      id = 2131362866;
      TextView settingSubtitle = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (settingSubtitle == null) {
        break missingId;
      }

      id = 2131362870;
      ConstraintLayout settingsVideoRbtLayout =
          (ConstraintLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (settingsVideoRbtLayout == null) {
        break missingId;
      }

      id = 2131362871;
      SwitchCompat settingsVideoSwitch = (SwitchCompat) AppUtils.findViewByIdRecursive(id, rootView);
      if (settingsVideoSwitch == null) {
        break missingId;
      }

      id = 2131362876;
      TextView settingsVideoTitle = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (settingsVideoTitle == null) {
        break missingId;
      }

      id = 2131363064;
      Space settingsVideoTitlemargin = (Space) AppUtils.findViewByIdRecursive(id, rootView);
      if (settingsVideoTitlemargin == null) {
        break missingId;
      }

      id = 2131363675;
      Space settingsVideoVmargin = (Space) AppUtils.findViewByIdRecursive(id, rootView);
      if (settingsVideoVmargin == null) {
        break missingId;
      }

      id = 2131363800;
      View settingsVideoVmarginTitle = AppUtils.findViewByIdRecursive(id, rootView);
      if (settingsVideoVmarginTitle == null) {
        break missingId;
      }

      id = 2131363972;
      TextView storeTitle = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (storeTitle == null) {
        break missingId;
      }

      id = 2131364518;
      View switchVideoLayout = AppUtils.findViewByIdRecursive(id, rootView);
      if (switchVideoLayout == null) {
        break missingId;
      }

      // The root is cast here, after all sixteen lookups, so a root that is not a RelativeLayout
      // only fails once every child was found.
      return new SettingListItemSubtitleBinding((RelativeLayout) rootView, divider,
          settingsVideoVmarginTitle, switchVideoLayout);
    }
    // getResourceName gives the package:type/entry form of the id; an id unknown to the resources
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
