/*
 * Binds the create-new-folder dialog layout, whose root is a LinearLayout, into an object holding
 * the root, a nested binding for the buttons child, and the description, name-input and title
 * views. The inflate overloads inflate the dialog resource and pass its root to bind, which can
 * also be called directly on an already inflated view. Bind looks up each required child by id in
 * a fixed order. At the first missing one it throws a NullPointerException naming that id, so
 * every view it hands to the constructor is non-null.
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

public final class DialogCreateNewFolderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LibLayoutBottomBtn3Binding buttons;

  @NonNull
  public final MyTextView description;

  @NonNull
  public final MyEditText nameInput;

  @NonNull
  public final MyTextView title;

  public DialogCreateNewFolderBinding(@NonNull LinearLayout rootView,
      @NonNull LibLayoutBottomBtn3Binding buttons, @NonNull MyTextView description,
      @NonNull MyEditText nameInput, @NonNull MyTextView title) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.description = description;
    this.nameInput = nameInput;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateNewFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateNewFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; the view is attached below, so bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.dialog_create_new_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateNewFolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.buttons;
      View buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }
      // The buttons child is wrapped by its own binding's bind as soon as it is found, before
      // description, name_input and title are looked up.
      LibLayoutBottomBtn3Binding binding_buttons = LibLayoutBottomBtn3Binding.bind(buttons);

      // The root cast comes right after the buttons check. A root that is not a LinearLayout
      // therefore raises ClassCastException even when description, name_input or title would also
      // be missing.
      LinearLayout llFolderCreate = (LinearLayout) rootView;

      id = R.id.description;
      MyTextView description = (MyTextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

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

      return new DialogCreateNewFolderBinding(llFolderCreate, binding_buttons, description,
          nameInput, title);
    }
    // For example, if only title is absent, id still holds R.id.title here, and the message ends
    // with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
