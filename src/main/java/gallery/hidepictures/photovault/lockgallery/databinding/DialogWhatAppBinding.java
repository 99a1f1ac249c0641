/*
 * Binds a dialog layout with a ConstraintLayout root and two buttons and a message text. inflate
 * builds the tree and hands its root to bind. bind checks five children in order: cancel, confirm,
 * illustration, title, message. It keeps the two buttons and the message, while illustration and
 * title only have to exist. A missing child stops binding with a NullPointerException naming its
 * resource, and the root is cast only after all five were found.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogWhatAppBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TypeFaceButton cancelButton;

  @NonNull
  public final TypeFaceButton confirmButton;

  @NonNull
  public final TypeFaceTextView messageText;

  /**
   * The order is cancel, confirm, message, matching the field order. bind passes its values by
   * position.
   */
  public DialogWhatAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypeFaceButton cancelButton, @NonNull TypeFaceButton confirmButton,
      @NonNull TypeFaceTextView messageText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWhatAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWhatAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives this layout's own root. The parent is added to only
    // when attachToParent is true.
    View root = inflater.inflate(NPFog.d(2124732613), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWhatAppBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves the failing ID for the
    // message.
    missingId: {
      id = R.id.cancel_button;
      TypeFaceButton cancelButton = (TypeFaceButton) AppUtils.findViewByIdRecursive(id, rootView);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TypeFaceButton confirmButton = (TypeFaceButton) AppUtils.findViewByIdRecursive(id, rootView);
      if (confirmButton == null) {
        break missingId;
      }

      // illustration and title are required for binding to succeed but are not passed to the
      // constructor.
      id = R.id.illustration;
      ImageView illustration = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.title;
      TypeFaceTextView title = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.message_text;
      TypeFaceTextView messageText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (messageText == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all five lookups succeed, so a missing child
      // is reported before a wrong root class.
      return new DialogWhatAppBinding((ConstraintLayout) rootView, cancelButton, confirmButton,
          messageText);
    }
    // For example, with confirm_button absent, the break skips the remaining checks and the
    // message names confirm_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
