/*
 * Binds a layout with a RelativeLayout root holding width and height inputs with labels, a
 * checkbox, and an included bottom-button row bound through LayoutBottomBtn4Binding. inflate
 * inflates without attaching, optionally adds the root to the parent and calls bind. bind checks
 * eight ids in ascending order, binds the included row and constructs the binding, or throws
 * naming the first missing id.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyEditText;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogResizeImageWithPathBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  /**
   * Binding of the included row, created from the view found under 2131362031, the same id
   * DialogRenameItemBinding uses for its row.
   */
  @NonNull
  public final LayoutBottomBtn4Binding bottomButtons;

  @NonNull
  public final AppCompatCheckBox checkBox;

  /**
   * heightInput comes from 2131362800 and widthInput from 2131362817; the constructor takes height
   * before width, and because both are MyEditText, passing them swapped would still compile.
   */
  @NonNull
  public final MyEditText heightInput;

  @NonNull
  public final MyEditText widthInput;

  public DialogResizeImageWithPathBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutBottomBtn4Binding bottomButtons, @NonNull AppCompatCheckBox checkBox,
      @NonNull MyEditText heightInput, @NonNull MyEditText widthInput) {
    this.rootView = rootView;
    this.bottomButtons = bottomButtons;
    this.checkBox = checkBox;
    this.heightInput = heightInput;
    this.widthInput = widthInput;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResizeImageWithPathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResizeImageWithPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when passed, only affects layout params; addView attaches the root afterwards
    // when attachToParent is true.
    View root = inflater.inflate(NPFog.d(2124732578), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResizeImageWithPathBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = 2131362031;
      View bottomButtons = AppUtils.findViewByIdRecursive(2131362031, rootView);
      if (bottomButtons == null) {
        break missingId;
      }
      // The nested bind runs before the checkbox lookup, so failures inside the included row
      // surface before any later view is checked.
      LayoutBottomBtn4Binding binding_bottomButtons = LayoutBottomBtn4Binding.bind(bottomButtons);

      id = 2131362172;
      AppCompatCheckBox checkBox = (AppCompatCheckBox) AppUtils.findViewByIdRecursive(2131362172, rootView);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131362800;
      MyEditText heightInput = (MyEditText) AppUtils.findViewByIdRecursive(2131362800, rootView);
      if (heightInput == null) {
        break missingId;
      }

      id = 2131362801;
      // Label ids 2131362801 and 2131362818 are cast to TypeFaceTextView here; a layout that puts
      // another text view class under them fails with ClassCastException.
      TypeFaceTextView heightLabel = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131362801, rootView);
      if (heightLabel == null) {
        break missingId;
      }

      id = 2131362817;
      MyEditText widthInput = (MyEditText) AppUtils.findViewByIdRecursive(2131362817, rootView);
      if (widthInput == null) {
        break missingId;
      }

      id = 2131362818;
      TypeFaceTextView widthLabel = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131362818, rootView);
      if (widthLabel == null) {
        break missingId;
      }

      id = 2131363201;
      // Two LinearLayout sections, 2131363201 and 2131363202, are the last required views and must
      // exist for the binding to be built.
      LinearLayout heightSection = (LinearLayout) AppUtils.findViewByIdRecursive(2131363201, rootView);
      if (heightSection == null) {
        break missingId;
      }

      id = 2131363202;
      LinearLayout widthSection = (LinearLayout) AppUtils.findViewByIdRecursive(2131363202, rootView);
      if (widthSection == null) {
        break missingId;
      }

      return new DialogResizeImageWithPathBinding((RelativeLayout) rootView, binding_bottomButtons,
          checkBox, heightInput, widthInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
