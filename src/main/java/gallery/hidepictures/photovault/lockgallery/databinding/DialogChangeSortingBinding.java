package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyAppCompatCheckbox;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyCompatRadioButton;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

/**
 * Holds the sort dialog: five sort options in sortGroup, three order options in orderGroup, a
 * checkbox and an icon.
 */
public final class DialogChangeSortingBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TypeFaceButton firstButton;

  @NonNull
  public final TypeFaceButton secondButton;

  @NonNull
  public final MyCompatRadioButton sortOption1;

  @NonNull
  public final MyCompatRadioButton sortOption2;

  @NonNull
  public final MyCompatRadioButton sortOption3;

  @NonNull
  public final MyCompatRadioButton sortOption4;

  @NonNull
  public final MyCompatRadioButton sortOption5;

  @NonNull
  public final RadioGroup sortGroup;

  @NonNull
  public final MyCompatRadioButton orderOption1;

  @NonNull
  public final MyCompatRadioButton orderOption2;

  @NonNull
  public final MyCompatRadioButton orderOption3;

  @NonNull
  public final RadioGroup orderGroup;

  @NonNull
  public final MyAppCompatCheckbox checkBox;

  @NonNull
  public final ImageView iconView;

  public DialogChangeSortingBinding(@NonNull ScrollView rootView,
      @NonNull TypeFaceButton firstButton, @NonNull TypeFaceButton secondButton,
      @NonNull MyCompatRadioButton sortOption1, @NonNull MyCompatRadioButton sortOption2,
      @NonNull MyCompatRadioButton sortOption3, @NonNull MyCompatRadioButton sortOption4,
      @NonNull MyCompatRadioButton sortOption5, @NonNull RadioGroup sortGroup,
      @NonNull MyCompatRadioButton orderOption1, @NonNull MyCompatRadioButton orderOption2,
      @NonNull MyCompatRadioButton orderOption3, @NonNull RadioGroup orderGroup,
      @NonNull MyAppCompatCheckbox checkBox, @NonNull ImageView iconView) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.sortOption1 = sortOption1;
    this.sortOption2 = sortOption2;
    this.sortOption3 = sortOption3;
    this.sortOption4 = sortOption4;
    this.sortOption5 = sortOption5;
    this.sortGroup = sortGroup;
    this.orderOption1 = orderOption1;
    this.orderOption2 = orderOption2;
    this.orderOption3 = orderOption3;
    this.orderGroup = orderGroup;
    this.checkBox = checkBox;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeSortingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeSortingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(NPFog.d(2124732571), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeSortingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // Lookups run in fixed order and stop at the first null, so the error names only one missing
    // view even when several are absent.
    missingId: {
      id = 2131361927;
      // Checked for presence only; the title is not exposed by this binding.
      TypeFaceTextView titleView = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131361927, rootView);
      if (titleView == null) {
        break missingId;
      }

      id = 2131362092;
      TypeFaceButton firstButton = (TypeFaceButton) AppUtils.findViewByIdRecursive(2131362092, rootView);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131362132;
      TypeFaceButton secondButton = (TypeFaceButton) AppUtils.findViewByIdRecursive(2131362132, rootView);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131363846;
      // This container must exist but is not kept.
      LinearLayout byObjective = (LinearLayout) AppUtils.findViewByIdRecursive(2131363846, rootView);
      if (byObjective == null) {
        break missingId;
      }

      id = 2131363847;
      MyCompatRadioButton sortOption1 = (MyCompatRadioButton) AppUtils.findViewByIdRecursive(2131363847, rootView);
      if (sortOption1 == null) {
        break missingId;
      }

      id = 2131363848;
      MyCompatRadioButton sortOption2 = (MyCompatRadioButton) AppUtils.findViewByIdRecursive(2131363848, rootView);
      if (sortOption2 == null) {
        break missingId;
      }

      id = 2131363849;
      MyCompatRadioButton sortOption3 = (MyCompatRadioButton) AppUtils.findViewByIdRecursive(2131363849, rootView);
      if (sortOption3 == null) {
        break missingId;
      }

      id = 2131363850;
      MyCompatRadioButton sortOption4 = (MyCompatRadioButton) AppUtils.findViewByIdRecursive(2131363850, rootView);
      if (sortOption4 == null) {
        break missingId;
      }

      id = 2131363851;
      MyCompatRadioButton sortOption5 = (MyCompatRadioButton) AppUtils.findViewByIdRecursive(2131363851, rootView);
      if (sortOption5 == null) {
        break missingId;
      }

      // The group is looked up after its five options; each option must exist in the layout, even
      // if it sits outside this group.
      id = 2131363852;
      RadioGroup sortGroup = (RadioGroup) AppUtils.findViewByIdRecursive(2131363852, rootView);
      if (sortGroup == null) {
        break missingId;
      }

      id = 2131363853;
      MyCompatRadioButton orderOption1 = (MyCompatRadioButton) AppUtils.findViewByIdRecursive(2131363853, rootView);
      if (orderOption1 == null) {
        break missingId;
      }

      id = 2131363854;
      MyCompatRadioButton orderOption2 = (MyCompatRadioButton) AppUtils.findViewByIdRecursive(2131363854, rootView);
      if (orderOption2 == null) {
        break missingId;
      }

      id = 2131363855;
      MyCompatRadioButton orderOption3 = (MyCompatRadioButton) AppUtils.findViewByIdRecursive(2131363855, rootView);
      if (orderOption3 == null) {
        break missingId;
      }

      // Same pattern for the order group: all three options must be found before it.
      id = 2131363856;
      RadioGroup orderGroup = (RadioGroup) AppUtils.findViewByIdRecursive(2131363856, rootView);
      if (orderGroup == null) {
        break missingId;
      }

      // The root cast happens before the last lookups, so a non-ScrollView root throws
      // ClassCastException before they run.
      ScrollView rootView2 = (ScrollView) rootView;
      id = 2131363858;
      MyAppCompatCheckbox checkBox = (MyAppCompatCheckbox) AppUtils.findViewByIdRecursive(2131363858, rootView);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131364146;
      // Required but not stored.
      LinearLayout linearLayout = (LinearLayout) AppUtils.findViewByIdRecursive(2131364146, rootView);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131364474;
      ImageView iconView = (ImageView) AppUtils.findViewByIdRecursive(2131364474, rootView);
      if (iconView == null) {
        break missingId;
      }

      // The constructor order differs from the lookup order; fields pair by parameter position,
      // not by id.
      return new DialogChangeSortingBinding(rootView2, firstButton, secondButton,
          sortOption1, sortOption2, sortOption3, sortOption4, sortOption5, sortGroup, orderOption1,
          orderOption2, orderOption3, orderGroup, checkBox, iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
