/*
 * Wraps an inflated file-conflict dialog layout and holds typed references to its checkbox, bottom
 * button group, three option rows with radio buttons, a message view and three text views. Callers
 * either use inflate, which builds the view tree and hands its root to bind, or call bind directly
 * on a tree that already exists. bind looks up every required id in a fixed order and casts each
 * result to its expected widget class. It throws at the first id that is absent, so a binding is
 * only built once all of those views have been found.
 */
package gallery.hidepictures.photovault.lockgallery.lib.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyAppCompatCheckbox;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyCompatRadioButton;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

/**
 * Instances are immutable holders. The constructor does no checks of its own, so all null checking
 * happens in bind.
 */
public final class DialogFileConflictBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MyAppCompatCheckbox checkbox;

  /**
   * This is a nested binding for the included bottom button layout, built by
   * LibLayoutBottomBtn3Binding.bind from the view found under its own id.
   */
  public final LibLayoutBottomBtn3Binding bottomButtons;

  public final ConstraintLayout firstLayout;

  public final ConstraintLayout secondLayout;

  public final ConstraintLayout thirdLayout;

  public final MyCompatRadioButton firstRadioButton;

  public final MyCompatRadioButton secondRadioButton;

  public final MyCompatRadioButton thirdRadioButton;

  public final MyTextView messageText;

  /**
   * The three text view fields hold the views found under the second, fourth and sixth of the six
   * text ids that bind checks, not the first three.
   */
  public final TypeFaceTextView firstTextView;

  public final TypeFaceTextView secondTextView;

  public final TypeFaceTextView thirdTextView;

  public DialogFileConflictBinding(@NonNull LinearLayout rootView,
      @NonNull MyAppCompatCheckbox checkbox, @NonNull LibLayoutBottomBtn3Binding bottomButtons,
      @NonNull ConstraintLayout firstLayout, @NonNull ConstraintLayout secondLayout,
      @NonNull ConstraintLayout thirdLayout, @NonNull MyCompatRadioButton firstRadioButton,
      @NonNull MyCompatRadioButton secondRadioButton,
      @NonNull MyCompatRadioButton thirdRadioButton, @NonNull MyTextView messageText,
      @NonNull TypeFaceTextView firstTextView, @NonNull TypeFaceTextView secondTextView,
      @NonNull TypeFaceTextView thirdTextView) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.bottomButtons = bottomButtons;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.firstRadioButton = firstRadioButton;
    this.secondRadioButton = secondRadioButton;
    this.thirdRadioButton = thirdRadioButton;
    this.messageText = messageText;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileConflictBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileConflictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false, so it only supplies layout params
    // and the call returns the new root rather than the parent. Attaching is done by hand below,
    // so bind always receives the inflated root.
    View root = inflater.inflate(NPFog.d(2124732544), parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileConflictBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so on a break it still names the view that failed. For
    // example, if the checkbox is found but nothing answers to 2131362300, the message names that
    // resource.
    missingId: {
      id = 2131362299;
      // A view that exists under this id but is of another class fails the cast with
      // ClassCastException instead of being reported as missing.
      MyAppCompatCheckbox checkbox = (MyAppCompatCheckbox) AppUtils.findViewByIdRecursive(id, rootView);
      if (checkbox == null) {
        break missingId;
      }

      id = 2131362300;
      View bottomButtons = AppUtils.findViewByIdRecursive(id, rootView);
      if (bottomButtons == null) {
        break missingId;
      }
      // The nested bind runs its own checks and can throw for a view missing inside the button
      // group before the remaining ids here are looked up.
      LibLayoutBottomBtn3Binding bindingBottomButtons = LibLayoutBottomBtn3Binding.bind(bottomButtons);

      // The root is cast before the remaining lookups, so a root that is not a LinearLayout fails
      // here even when later views are also missing.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = 2131362302;
      ConstraintLayout firstLayout = (ConstraintLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131362303;
      ConstraintLayout secondLayout = (ConstraintLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131362304;
      ConstraintLayout thirdLayout = (ConstraintLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (thirdLayout == null) {
        break missingId;
      }

      id = 2131362305;
      // This layout is checked for presence only and is not kept in the binding.
      LinearLayout mainLL = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (mainLL == null) {
        break missingId;
      }

      id = 2131362306;
      MyCompatRadioButton firstRadioButton = (MyCompatRadioButton) AppUtils.findViewByIdRecursive(id, rootView);
      if (firstRadioButton == null) {
        break missingId;
      }

      id = 2131362307;
      MyCompatRadioButton secondRadioButton = (MyCompatRadioButton) AppUtils.findViewByIdRecursive(id, rootView);
      if (secondRadioButton == null) {
        break missingId;
      }

      id = 2131362308;
      MyCompatRadioButton thirdRadioButton = (MyCompatRadioButton) AppUtils.findViewByIdRecursive(id, rootView);
      if (thirdRadioButton == null) {
        break missingId;
      }

      id = 2131362309;
      MyTextView messageText = (MyTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (messageText == null) {
        break missingId;
      }

      id = 2131362310;
      // Of the six text lookups, this one and the ones held in messageText4 and messageText6 are
      // presence checks only; tv1, tv2 and tv3 are the views that get stored.
      TypeFaceTextView messageText2 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (messageText2 == null) {
        break missingId;
      }

      id = 2131362311;
      TypeFaceTextView tv1 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (tv1 == null) {
        break missingId;
      }

      id = 2131362312;
      TypeFaceTextView messageText4 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (messageText4 == null) {
        break missingId;
      }

      id = 2131362313;
      TypeFaceTextView tv2 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (tv2 == null) {
        break missingId;
      }

      id = 2131362314;
      TypeFaceTextView messageText6 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (messageText6 == null) {
        break missingId;
      }

      id = 2131362315;
      TypeFaceTextView tv3 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (tv3 == null) {
        break missingId;
      }

      return new DialogFileConflictBinding(rootLayout, checkbox, bindingBottomButtons,
          firstLayout, secondLayout, thirdLayout, firstRadioButton, secondRadioButton,
          thirdRadioButton, messageText, tv1, tv2, tv3);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException for callers of both inflate and bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
