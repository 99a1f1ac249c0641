/*
 * Binds the views of a layout holding a button, an image and two texts, so callers can reach them
 * as typed final fields. Both inflate overloads inflate the layout without attaching it,
 * optionally add it to the parent, and hand the root to bind. bind checks every required id and
 * either builds the object or throws, so a binding from bind alone has the same guarantees as one
 * from inflate.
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

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogPrivacySetSuccessBinding implements ViewBinding {

  /**
   * Same object getRoot returns; bind casts the passed root to ConstraintLayout, so a root of
   * another type fails with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TypeFaceButton button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TypeFaceTextView messageText;

  @NonNull
  public final TypeFaceTextView titleText;

  public DialogPrivacySetSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypeFaceButton button, @NonNull ImageView imageView,
      @NonNull TypeFaceTextView messageText, @NonNull TypeFaceTextView titleText) {
    this.rootView = rootView;
    this.button = button;
    this.imageView = imageView;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacySetSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacySetSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here and addView is called below, so a non-null parent still lets the
    // inflater build matching layout params while attachment follows attachToParent only.
    View root = inflater.inflate(NPFog.d(2124732589), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacySetSuccessBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = 2131362121;
      TypeFaceButton button = (TypeFaceButton) AppUtils.findViewByIdRecursive(2131362121, rootView);
      if (button == null) {
        break missingId;
      }

      id = 2131362762;
      ImageView imageView = (ImageView) AppUtils.findViewByIdRecursive(2131362762, rootView);
      if (imageView == null) {
        break missingId;
      }

      // Required like the others: if no view has this id, binding fails with its name even though
      // the button and image above were found.
      id = 2131362994;
      ImageView imageView1 = (ImageView) AppUtils.findViewByIdRecursive(2131362994, rootView);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131364368;
      TypeFaceTextView messageText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364368, rootView);
      if (messageText == null) {
        break missingId;
      }

      id = 2131364429;
      TypeFaceTextView titleText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364429, rootView);
      if (titleText == null) {
        break missingId;
      }

      return new DialogPrivacySetSuccessBinding((ConstraintLayout) rootView, button, imageView,
          messageText, titleText);
    }
    // id still holds the last id tried, which is the one whose lookup returned null;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
