/*
 * Binds a success dialog with a ConstraintLayout root and keeps only its OK button besides the
 * root. bind checks, in order, ok_button, illustration, title and message_text. The last three
 * must exist but are not stored. The first one missing raises a NullPointerException naming its
 * resource. inflate builds the tree from the layout ID given by NPFog.d and passes it to bind.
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

public final class DialogWhatAppSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TypeFaceButton okButton;

  public DialogWhatAppSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypeFaceButton okButton) {
    this.rootView = rootView;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWhatAppSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWhatAppSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only when attachToParent is true, so bind always
    // sees this layout's root.
    View root = inflater.inflate(NPFog.d(2124732614), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWhatAppSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its ID into id, so a break ends at the throw with the ID that
    // failed.
    missingId: {
      id = R.id.ok_button;
      TypeFaceButton okButton = (TypeFaceButton) AppUtils.findViewByIdRecursive(id, rootView);
      if (okButton == null) {
        break missingId;
      }

      // illustration, title and message_text are checked for presence and type only; none reaches
      // the binding.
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

      // The root is cast only after all four lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new DialogWhatAppSuccessBinding((ConstraintLayout) rootView, okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
