/*
 * Binds a dialog layout holding a title, an edit field, a clearable edit field and an included
 * bottom-button row, the row bound through its own binding class. inflate inflates without
 * attaching, optionally adds the root to the parent, and delegates to bind. bind checks each id,
 * binds the included row and constructs the result, and the root must be a LinearLayout for its
 * cast.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.lib.databinding.LibLayoutBottomBtn2Binding;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyEditText;
import gallery.hidepictures.photovault.lockgallery.zl.views.ClearEditText;

import np.NPFog;

public final class DialogRenameItemBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  /**
   * Not a view but the binding of the included row, built by LibLayoutBottomBtn2Binding.bind on
   * the view found under 2131362031.
   */
  @NonNull
  public final LibLayoutBottomBtn2Binding bottomButtons;

  @NonNull
  public final ClearEditText clearInput;

  @NonNull
  public final MyEditText inputText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Parameter order differs from field order: titleText comes before inputText and clearInput, and
   * bind passes them in exactly this order.
   */
  public DialogRenameItemBinding(@NonNull LinearLayout rootView,
      @NonNull LibLayoutBottomBtn2Binding bottomButtons, @NonNull AppCompatTextView titleText,
      @NonNull MyEditText inputText, @NonNull ClearEditText clearInput) {
    this.rootView = rootView;
    this.bottomButtons = bottomButtons;
    this.clearInput = clearInput;
    this.inputText = inputText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses the parent for layout params; the addView
    // call below performs attachment.
    View root = inflater.inflate(NPFog.d(2124732583), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenameItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = 2131362031;
      View bottomButtons = AppUtils.findViewByIdRecursive(2131362031, rootView);
      if (bottomButtons == null) {
        break missingId;
      }
      // The included layout is bound right after its root is found, so any exception from that
      // binding propagates before the title and inputs are checked.
      LibLayoutBottomBtn2Binding binding_bottomButtons = LibLayoutBottomBtn2Binding.bind(bottomButtons);

      id = 2131362517;
      AppCompatTextView titleText = (AppCompatTextView) AppUtils.findViewByIdRecursive(2131362517, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362666;
      // This ConstraintLayout is required; if it is missing, binding stops with its id even when
      // the title was found.
      ConstraintLayout layoutContent = (ConstraintLayout) AppUtils.findViewByIdRecursive(2131362666, rootView);
      if (layoutContent == null) {
        break missingId;
      }

      id = 2131363636;
      MyEditText inputText = (MyEditText) AppUtils.findViewByIdRecursive(2131363636, rootView);
      if (inputText == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a wrong root type throws ClassCastException only
      // after the first four lookups succeed.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = 2131363638;
      ClearEditText clearInput = (ClearEditText) AppUtils.findViewByIdRecursive(2131363638, rootView);
      if (clearInput == null) {
        break missingId;
      }

      return new DialogRenameItemBinding(mainLayout, binding_bottomButtons, titleText,
          inputText, clearInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
