/*
 * Binds the views of a sorting dialog, which has two RadioGroups of MyCompatRadioButton options, a
 * checkbox, an image and two buttons. inflate loads the layout id from NPFog.d, can attach the
 * root to a parent, and then calls bind. bind checks seventeen ids in ascending order and stops at
 * the first absent one, throwing a NullPointerException that names it. When all are present it
 * builds the binding from the ScrollView root and fourteen of the found views, which the caller
 * then reads through public final fields.
 */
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

public final class DialogChangeSortingBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ScrollView, so the layout's outer element has to be a
   * ScrollView.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TypeFaceButton firstButton;

  @NonNull
  public final TypeFaceButton secondButton;

  @NonNull
  public final MyCompatRadioButton sortAscending;

  @NonNull
  public final MyCompatRadioButton orderDateTaken;

  @NonNull
  public final MyCompatRadioButton sortDescending;

  @NonNull
  public final MyCompatRadioButton orderLastModified;

  @NonNull
  public final MyCompatRadioButton orderName;

  /**
   * sortGroup and orderGroup are separate RadioGroup fields found under 2131363852 and 2131363856.
   * The binding does not record which buttons sit in which group.
   */
  @NonNull
  public final RadioGroup sortGroup;

  @NonNull
  public final MyCompatRadioButton orderPath;

  @NonNull
  public final MyCompatRadioButton orderRandom;

  @NonNull
  public final MyCompatRadioButton orderSize;

  @NonNull
  public final RadioGroup orderGroup;

  /**
   * A MyAppCompatCheckbox looked up under 2131363858, after the root cast in bind.
   */
  @NonNull
  public final MyAppCompatCheckbox checkBox;

  @NonNull
  public final ImageView imageView;

  /**
   * The parameter order follows the lookup order in bind, not the grouping of the options. Keep
   * this signature and the return statement in step when adding or removing a view.
   */
  public DialogChangeSortingBinding(@NonNull ScrollView rootView,
      @NonNull TypeFaceButton firstButton, @NonNull TypeFaceButton secondButton,
      @NonNull MyCompatRadioButton sortAscending, @NonNull MyCompatRadioButton orderDateTaken,
      @NonNull MyCompatRadioButton sortDescending, @NonNull MyCompatRadioButton orderLastModified,
      @NonNull MyCompatRadioButton orderName, @NonNull RadioGroup sortGroup,
      @NonNull MyCompatRadioButton orderPath, @NonNull MyCompatRadioButton orderRandom,
      @NonNull MyCompatRadioButton orderSize, @NonNull RadioGroup orderGroup,
      @NonNull MyAppCompatCheckbox checkBox, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.sortAscending = sortAscending;
    this.orderDateTaken = orderDateTaken;
    this.sortDescending = sortDescending;
    this.orderLastModified = orderLastModified;
    this.orderName = orderName;
    this.sortGroup = sortGroup;
    this.orderPath = orderPath;
    this.orderRandom = orderRandom;
    this.orderSize = orderSize;
    this.orderGroup = orderGroup;
    this.checkBox = checkBox;
    this.imageView = imageView;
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
    // false keeps the inflated root as the return value. parent is passed only so the root gets
    // layout params from it.
    View root = inflater.inflate(NPFog.d(2124732571), parent, false);
    // parent must be non-null here. The root is added before bind runs, so a failed lookup leaves
    // it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeSortingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // The lookups are ordered by id, and the first null one breaks out with id unchanged. For
    // example, with orderRandom absent, id is 2131363854 and the thrown message names that
    // resource, while the checks after it never run.
    missingId: {
      id = 2131361927;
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
      // A view of a different class under this id causes a ClassCastException at this cast, not
      // the missing-view error.
      LinearLayout byObjective = (LinearLayout) AppUtils.findViewByIdRecursive(2131363846, rootView);
      if (byObjective == null) {
        break missingId;
      }

      id = 2131363847;
      MyCompatRadioButton sortAscending = (MyCompatRadioButton) AppUtils.findViewByIdRecursive(2131363847, rootView);
      if (sortAscending == null) {
        break missingId;
      }

      id = 2131363848;
      MyCompatRadioButton orderDateTaken = (MyCompatRadioButton) AppUtils.findViewByIdRecursive(2131363848, rootView);
      if (orderDateTaken == null) {
        break missingId;
      }

      id = 2131363849;
      MyCompatRadioButton sortDescending = (MyCompatRadioButton) AppUtils.findViewByIdRecursive(2131363849, rootView);
      if (sortDescending == null) {
        break missingId;
      }

      id = 2131363850;
      MyCompatRadioButton orderLastModified = (MyCompatRadioButton) AppUtils.findViewByIdRecursive(2131363850, rootView);
      if (orderLastModified == null) {
        break missingId;
      }

      id = 2131363851;
      MyCompatRadioButton orderName = (MyCompatRadioButton) AppUtils.findViewByIdRecursive(2131363851, rootView);
      if (orderName == null) {
        break missingId;
      }

      id = 2131363852;
      RadioGroup sortGroup = (RadioGroup) AppUtils.findViewByIdRecursive(2131363852, rootView);
      if (sortGroup == null) {
        break missingId;
      }

      id = 2131363853;
      MyCompatRadioButton orderPath = (MyCompatRadioButton) AppUtils.findViewByIdRecursive(2131363853, rootView);
      if (orderPath == null) {
        break missingId;
      }

      id = 2131363854;
      MyCompatRadioButton orderRandom = (MyCompatRadioButton) AppUtils.findViewByIdRecursive(2131363854, rootView);
      if (orderRandom == null) {
        break missingId;
      }

      id = 2131363855;
      MyCompatRadioButton orderSize = (MyCompatRadioButton) AppUtils.findViewByIdRecursive(2131363855, rootView);
      if (orderSize == null) {
        break missingId;
      }

      id = 2131363856;
      RadioGroup orderGroup = (RadioGroup) AppUtils.findViewByIdRecursive(2131363856, rootView);
      if (orderGroup == null) {
        break missingId;
      }

      // The root cast sits between the lookups. A non-ScrollView root only fails once every id up
      // to 2131363856 has been found, and an earlier missing view reports a NullPointerException
      // first.
      ScrollView rootView2 = (ScrollView) rootView;
      id = 2131363858;
      MyAppCompatCheckbox checkBox = (MyAppCompatCheckbox) AppUtils.findViewByIdRecursive(2131363858, rootView);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131364146;
      LinearLayout linearLayout = (LinearLayout) AppUtils.findViewByIdRecursive(2131364146, rootView);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131364474;
      ImageView imageView = (ImageView) AppUtils.findViewByIdRecursive(2131364474, rootView);
      if (imageView == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups have returned non-null.
      return new DialogChangeSortingBinding(rootView2, firstButton, secondButton,
          sortAscending, orderDateTaken, sortDescending, orderLastModified, orderName, sortGroup, orderPath,
          orderRandom, orderSize, orderGroup, checkBox, imageView);
    }
    // If the id has no entry in the resource table, getResourceName throws
    // Resources.NotFoundException, which takes the place of this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
