/*
 * Binds a dialog layout that holds a close icon, three dividers, nine item rows, a switch, a title
 * and two more icons, and exposes them as final fields. The inflate overloads inflate without
 * attaching, optionally add the root to the given parent, then defer to bind. bind walks the
 * required ids in order and either constructs the binding or throws. Callers holding an already
 * inflated root can call bind directly and get the same checks.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogPrivateFolderMoreActionBinding implements ViewBinding {

  /**
   * Same object getRoot returns; bind obtains it by casting the passed root to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under 2131362188, the first id bind checks, so its absence is reported ahead of any
   * other missing view.
   */
  @NonNull
  public final AppCompatImageView closeIcon;

  /**
   * Dividers one to three come from consecutive ids 2131362441 to 2131362443 and are typed as
   * plain View, so no cast is applied and any view class satisfies them.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  /**
   * Rows one to eight map to ids 2131362854 through 2131362861; row nine maps to 2131362863, not
   * 2131362862, which bind checks separately.
   */
  @NonNull
  public final LinearLayout itemLayout1;

  @NonNull
  public final LinearLayout itemLayout2;

  @NonNull
  public final LinearLayout itemLayout3;

  @NonNull
  public final LinearLayout itemLayout4;

  @NonNull
  public final LinearLayout itemLayout5;

  @NonNull
  public final LinearLayout itemLayout6;

  @NonNull
  public final LinearLayout itemLayout7;

  @NonNull
  public final LinearLayout itemLayout8;

  @NonNull
  public final LinearLayout itemLayout9;

  /**
   * Taken from id 2131363997 and cast to SwitchCompat; a view of another class under that id
   * raises ClassCastException in bind instead of the missing-view error.
   */
  @NonNull
  public final SwitchCompat toggleSwitch;

  /**
   * Bound from 2131364262, which sits among the label ids 2131364173 to 2131364284 in the lookup
   * order.
   */
  @NonNull
  public final TypeFaceTextView titleText;

  /**
   * icon1 and icon2 come from 2131364459 and 2131364466, the last two ids checked, so they are
   * only reached when every earlier view was found.
   */
  @NonNull
  public final AppCompatImageView icon1;

  @NonNull
  public final AppCompatImageView icon2;

  /**
   * Parameters follow the field declaration order and bind passes them positionally; because the
   * rows and dividers share types, swapping two arguments of the same type compiles without error.
   */
  public DialogPrivateFolderMoreActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIcon, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull LinearLayout itemLayout1,
      @NonNull LinearLayout itemLayout2, @NonNull LinearLayout itemLayout3,
      @NonNull LinearLayout itemLayout4, @NonNull LinearLayout itemLayout5,
      @NonNull LinearLayout itemLayout6, @NonNull LinearLayout itemLayout7,
      @NonNull LinearLayout itemLayout8, @NonNull LinearLayout itemLayout9,
      @NonNull SwitchCompat toggleSwitch, @NonNull TypeFaceTextView titleText,
      @NonNull AppCompatImageView icon1, @NonNull AppCompatImageView icon2) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.itemLayout1 = itemLayout1;
    this.itemLayout2 = itemLayout2;
    this.itemLayout3 = itemLayout3;
    this.itemLayout4 = itemLayout4;
    this.itemLayout5 = itemLayout5;
    this.itemLayout6 = itemLayout6;
    this.itemLayout7 = itemLayout7;
    this.itemLayout8 = itemLayout8;
    this.itemLayout9 = itemLayout9;
    this.toggleSwitch = toggleSwitch;
    this.titleText = titleText;
    this.icon1 = icon1;
    this.icon2 = icon2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivateFolderMoreActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivateFolderMoreActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false and addView is called separately, so a parent still supplies layout
    // params for the root while attachment follows attachToParent only.
    View root = inflater.inflate(NPFog.d(2124732590), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding share one code path, so a layout edit that drops a required id fails
    // here as well as in a direct bind call.
    return bind(root);
  }

  @NonNull
  public static DialogPrivateFolderMoreActionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // Ids are tried in ascending numeric order, from 2131362188 up to 2131364466, so when
      // several views are absent the exception names the lowest id.
      id = 2131362188;
      AppCompatImageView closeIcon = (AppCompatImageView) AppUtils.findViewByIdRecursive(2131362188, rootView);
      if (closeIcon == null) {
        break missingId;
      }

      id = 2131362320;
      // This LinearLayout must be present; if it is missing, binding stops before the dividers are
      // checked.
      LinearLayout contentLayout = (LinearLayout) AppUtils.findViewByIdRecursive(2131362320, rootView);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362441;
      View divider1 = AppUtils.findViewByIdRecursive(2131362441, rootView);
      if (divider1 == null) {
        break missingId;
      }

      id = 2131362442;
      View divider2 = AppUtils.findViewByIdRecursive(2131362442, rootView);
      if (divider2 == null) {
        break missingId;
      }

      id = 2131362443;
      View divider3 = AppUtils.findViewByIdRecursive(2131362443, rootView);
      if (divider3 == null) {
        break missingId;
      }

      // The nine icon ids 2131362772 to 2131362780 are checked one by one; each must resolve to an
      // AppCompatImageView or binding stops.
      id = 2131362772;
      AppCompatImageView itemIcon1 = (AppCompatImageView) AppUtils.findViewByIdRecursive(2131362772, rootView);
      if (itemIcon1 == null) {
        break missingId;
      }

      id = 2131362773;
      AppCompatImageView itemIcon2 = (AppCompatImageView) AppUtils.findViewByIdRecursive(2131362773, rootView);
      if (itemIcon2 == null) {
        break missingId;
      }

      id = 2131362774;
      AppCompatImageView itemIcon3 = (AppCompatImageView) AppUtils.findViewByIdRecursive(2131362774, rootView);
      if (itemIcon3 == null) {
        break missingId;
      }

      id = 2131362775;
      AppCompatImageView itemIcon4 = (AppCompatImageView) AppUtils.findViewByIdRecursive(2131362775, rootView);
      if (itemIcon4 == null) {
        break missingId;
      }

      id = 2131362776;
      AppCompatImageView itemIcon5 = (AppCompatImageView) AppUtils.findViewByIdRecursive(2131362776, rootView);
      if (itemIcon5 == null) {
        break missingId;
      }

      id = 2131362777;
      AppCompatImageView itemIcon6 = (AppCompatImageView) AppUtils.findViewByIdRecursive(2131362777, rootView);
      if (itemIcon6 == null) {
        break missingId;
      }

      id = 2131362778;
      AppCompatImageView itemIcon7 = (AppCompatImageView) AppUtils.findViewByIdRecursive(2131362778, rootView);
      if (itemIcon7 == null) {
        break missingId;
      }

      id = 2131362779;
      AppCompatImageView itemIcon8 = (AppCompatImageView) AppUtils.findViewByIdRecursive(2131362779, rootView);
      if (itemIcon8 == null) {
        break missingId;
      }

      id = 2131362780;
      AppCompatImageView itemIcon9 = (AppCompatImageView) AppUtils.findViewByIdRecursive(2131362780, rootView);
      if (itemIcon9 == null) {
        break missingId;
      }

      id = 2131362854;
      LinearLayout itemLayout1 = (LinearLayout) AppUtils.findViewByIdRecursive(2131362854, rootView);
      if (itemLayout1 == null) {
        break missingId;
      }

      id = 2131362855;
      LinearLayout itemLayout2 = (LinearLayout) AppUtils.findViewByIdRecursive(2131362855, rootView);
      if (itemLayout2 == null) {
        break missingId;
      }

      id = 2131362856;
      LinearLayout itemLayout3 = (LinearLayout) AppUtils.findViewByIdRecursive(2131362856, rootView);
      if (itemLayout3 == null) {
        break missingId;
      }

      id = 2131362857;
      LinearLayout itemLayout4 = (LinearLayout) AppUtils.findViewByIdRecursive(2131362857, rootView);
      if (itemLayout4 == null) {
        break missingId;
      }

      id = 2131362858;
      LinearLayout itemLayout5 = (LinearLayout) AppUtils.findViewByIdRecursive(2131362858, rootView);
      if (itemLayout5 == null) {
        break missingId;
      }

      id = 2131362859;
      LinearLayout itemLayout6 = (LinearLayout) AppUtils.findViewByIdRecursive(2131362859, rootView);
      if (itemLayout6 == null) {
        break missingId;
      }

      id = 2131362860;
      LinearLayout itemLayout7 = (LinearLayout) AppUtils.findViewByIdRecursive(2131362860, rootView);
      if (itemLayout7 == null) {
        break missingId;
      }

      id = 2131362861;
      LinearLayout itemLayout8 = (LinearLayout) AppUtils.findViewByIdRecursive(2131362861, rootView);
      if (itemLayout8 == null) {
        break missingId;
      }

      // 2131362862 lies between row eight and row nine and is required too, so removing it from
      // the layout breaks binding even though the ninth row field uses 2131362863.
      id = 2131362862;
      LinearLayout extraItemLayout = (LinearLayout) AppUtils.findViewByIdRecursive(2131362862, rootView);
      if (extraItemLayout == null) {
        break missingId;
      }

      id = 2131362863;
      LinearLayout itemLayout9 = (LinearLayout) AppUtils.findViewByIdRecursive(2131362863, rootView);
      if (itemLayout9 == null) {
        break missingId;
      }

      // The root cast happens after twenty-four lookups, so a missing earlier view is reported
      // before a root of the wrong type could raise ClassCastException.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = 2131363762;
      NestedScrollView mainScrollView = (NestedScrollView) AppUtils.findViewByIdRecursive(2131363762, rootView);
      if (mainScrollView == null) {
        break missingId;
      }

      id = 2131363997;
      SwitchCompat toggleSwitch = (SwitchCompat) AppUtils.findViewByIdRecursive(2131363997, rootView);
      if (toggleSwitch == null) {
        break missingId;
      }

      // Five label ids follow, 2131364173 to 2131364175, then 2131364202 and 2131364254; each must
      // be a TypeFaceTextView.
      id = 2131364173;
      TypeFaceTextView tvLabel1 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364173, rootView);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = 2131364174;
      TypeFaceTextView tvLabel2 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364174, rootView);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = 2131364175;
      TypeFaceTextView tvLabel3 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364175, rootView);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = 2131364202;
      TypeFaceTextView tvLabel4 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364202, rootView);
      if (tvLabel4 == null) {
        break missingId;
      }

      id = 2131364254;
      TypeFaceTextView tvLabel5 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364254, rootView);
      if (tvLabel5 == null) {
        break missingId;
      }

      id = 2131364262;
      TypeFaceTextView titleText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364262, rootView);
      if (titleText == null) {
        break missingId;
      }

      // Three sub-label ids, 2131364282 to 2131364284, are required after the title, keeping the
      // ascending order.
      id = 2131364282;
      TypeFaceTextView tvSubLabel1 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364282, rootView);
      if (tvSubLabel1 == null) {
        break missingId;
      }

      id = 2131364283;
      TypeFaceTextView tvSubLabel2 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364283, rootView);
      if (tvSubLabel2 == null) {
        break missingId;
      }

      id = 2131364284;
      TypeFaceTextView tvSubLabel3 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364284, rootView);
      if (tvSubLabel3 == null) {
        break missingId;
      }

      id = 2131364459;
      AppCompatImageView icon1 = (AppCompatImageView) AppUtils.findViewByIdRecursive(2131364459, rootView);
      if (icon1 == null) {
        break missingId;
      }

      id = 2131364466;
      AppCompatImageView icon2 = (AppCompatImageView) AppUtils.findViewByIdRecursive(2131364466, rootView);
      if (icon2 == null) {
        break missingId;
      }

      // Reached only once all thirty-seven lookups have returned a view; the root itself is passed
      // as mainLayout.
      return new DialogPrivateFolderMoreActionBinding(mainLayout, closeIcon, divider1,
          divider2, divider3, itemLayout1, itemLayout2, itemLayout3, itemLayout4, itemLayout5,
          itemLayout6, itemLayout7, itemLayout8, itemLayout9, toggleSwitch, titleText, icon1,
          icon2);
    }
    // id holds the id whose lookup came back null, and getResourceName turns it into the name
    // shown in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
