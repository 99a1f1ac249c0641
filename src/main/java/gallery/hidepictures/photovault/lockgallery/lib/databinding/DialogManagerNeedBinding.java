/*
 * Wraps a dialog layout with two buttons, an icon and two text views inside a NestedScrollView
 * root. bind looks up five ids in order and throws with the first one that is absent. The binding
 * then keeps the two buttons and the first text view, while the icon and the second text view are
 * only checked for presence. inflate builds the view tree and passes it straight to bind.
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
import androidx.core.widget.NestedScrollView;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogManagerNeedBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TypeFaceButton firstButton;

  @NonNull
  public final TypeFaceButton secondButton;

  @NonNull
  public final TypeFaceTextView messageText;

  public DialogManagerNeedBinding(@NonNull NestedScrollView rootView,
      @NonNull TypeFaceButton firstButton, @NonNull TypeFaceButton secondButton,
      @NonNull TypeFaceTextView messageText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogManagerNeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogManagerNeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params. Attaching is left to the step below, so
    // bind always receives the inflated root.
    View root = inflater.inflate(NPFog.d(2124732600), parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogManagerNeedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookup order decides which id is reported. With both buttons present but no view at
    // 2131362771, the exception names that id even if later views are also missing.
    missingId: {
      id = 2131362126;
      TypeFaceButton firstButton = (TypeFaceButton) AppUtils.findViewByIdRecursive(id, rootView);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131362127;
      TypeFaceButton secondButton = (TypeFaceButton) AppUtils.findViewByIdRecursive(id, rootView);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131362771;
      // The icon must be present for bind to succeed, but it is not stored.
      ImageView icon = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (icon == null) {
        break missingId;
      }

      id = 2131363278;
      TypeFaceTextView messageText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (messageText == null) {
        break missingId;
      }

      id = 2131363279;
      // This view is checked for presence only; messageText is the text view the binding exposes.
      TypeFaceTextView messageText2 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (messageText2 == null) {
        break missingId;
      }

      // The cast to NestedScrollView happens only after every lookup passes, so a root of the
      // wrong class fails with ClassCastException rather than the missing-view message.
      return new DialogManagerNeedBinding((NestedScrollView) rootView, firstButton, secondButton,
          messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
