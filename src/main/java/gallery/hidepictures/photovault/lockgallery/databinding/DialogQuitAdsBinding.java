/*
 * Binds a layout whose root is a LinearLayout holding a button row and a message text. inflate
 * inflates without attaching, optionally adds the root to the parent, and passes it to bind, which
 * requires both ids before constructing the binding.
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

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogQuitAdsBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  /**
   * Taken from id 2131361893; it is checked before the message, so if both are absent the
   * exception names this one.
   */
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TypeFaceTextView messageText;

  public DialogQuitAdsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull TypeFaceTextView messageText) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuitAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuitAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params during inflation; the addView call below
    // attaches the root when attachToParent is true.
    View root = inflater.inflate(NPFog.d(2124732580), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuitAdsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = 2131361893;
      LinearLayout buttonLayout = (LinearLayout) AppUtils.findViewByIdRecursive(2131361893, rootView);
      if (buttonLayout == null) {
        break missingId;
      }

      id = 2131361894;
      TypeFaceTextView messageText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131361894, rootView);
      if (messageText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed, so a root of another
      // type surfaces as ClassCastException, not as a missing-view error.
      return new DialogQuitAdsBinding((LinearLayout) rootView, buttonLayout, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
