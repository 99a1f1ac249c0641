/*
 * Binds the permanent-delete dialog layout, whose ConstraintLayout root holds an action button, an
 * icon and two text views. bind checks the four ids in order and stops with an exception naming
 * the first one that is absent. Only the action button and the first text view are kept; the icon
 * and the second text view are presence checks only.
 */
package gallery.hidepictures.photovault.lockgallery.lib.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogPermanentlyDeleteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TypeFaceButton actionButton;

  @NonNull
  public final TypeFaceTextView messageText;

  public DialogPermanentlyDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypeFaceButton actionButton, @NonNull TypeFaceTextView messageText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermanentlyDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermanentlyDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the new root, and the parent only supplies
    // layout params.
    View root = inflater.inflate(NPFog.d(2124732593), parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermanentlyDeleteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so a break leaves it on the failing view. With the
    // button found but no view at 2131362770, that id is the one reported.
    missingId: {
      id = 2131362112;
      // A view of another class under this id fails the cast with ClassCastException instead of
      // giving the missing-view message.
      TypeFaceButton actionButton = (TypeFaceButton) AppUtils.findViewByIdRecursive(id, rootView);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362770;
      ImageView icon = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (icon == null) {
        break missingId;
      }

      id = 2131364368;
      TypeFaceTextView messageText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (messageText == null) {
        break missingId;
      }

      id = 2131364429;
      // This is a presence check only; the binding exposes messageText, not this view.
      TypeFaceTextView messageText2 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (messageText2 == null) {
        break missingId;
      }

      // The root cast comes only after every lookup has passed.
      return new DialogPermanentlyDeleteBinding((ConstraintLayout) rootView, actionButton,
          messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
