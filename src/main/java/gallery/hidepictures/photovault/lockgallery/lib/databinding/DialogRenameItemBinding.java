/*
 * Binds the rename-item dialog layout, a LinearLayout root, into an object exposing the root, a
 * nested binding for the buttons child, a description, two edit fields and a title. The inflate
 * overloads inflate dialog_rename_item and pass the root to bind, which can also be called on an
 * existing view. Bind checks children in the order buttons, description, new_name_input,
 * name_input, title. It throws a NullPointerException naming the first id it cannot find.
 */
package gallery.hidepictures.photovault.lockgallery.lib.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.lib.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyEditText;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView;

public final class DialogRenameItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LibLayoutBottomBtn2Binding buttons;

  @NonNull
  public final MyTextView description;

  /**
   * newNameInput and nameInput come from separate ids, and bind fails if either is missing.
   */
  @NonNull
  public final MyEditText newNameInput;

  @NonNull
  public final MyEditText nameInput;

  @NonNull
  public final MyTextView title;

  public DialogRenameItemBinding(@NonNull LinearLayout rootView,
      @NonNull LibLayoutBottomBtn2Binding buttons, @NonNull MyTextView description,
      @NonNull MyEditText newNameInput, @NonNull MyEditText nameInput, @NonNull MyTextView title) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.description = description;
    this.newNameInput = newNameInput;
    this.nameInput = nameInput;
    this.title = title;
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
    // Inflating against the parent without attaching gives the root the parent's layout params
    // while inflate still returns the root itself for bind.
    View root = inflater.inflate(R.layout.dialog_rename_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenameItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.buttons;
      View buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }
      // The buttons child is wrapped by LibLayoutBottomBtn2Binding's bind as soon as it is found,
      // before the text and edit views are looked up.
      LibLayoutBottomBtn2Binding binding_buttons = LibLayoutBottomBtn2Binding.bind(buttons);

      id = R.id.description;
      MyTextView description = (MyTextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.new_name_input;
      MyEditText newNameInput = (MyEditText) ViewBindings.findChildViewById(rootView, id);
      if (newNameInput == null) {
        break missingId;
      }

      // The root cast sits after the new_name_input check. A missing buttons, description or
      // new_name_input is reported before a root that is not a LinearLayout, which raises
      // ClassCastException.
      LinearLayout llFolderCreate = (LinearLayout) rootView;

      id = R.id.name_input;
      MyEditText nameInput = (MyEditText) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.title;
      MyTextView title = (MyTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogRenameItemBinding(llFolderCreate, binding_buttons, description,
          newNameInput, nameInput, title);
    }
    // For example, with new_name_input and title both absent, the block is left at new_name_input,
    // so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
