/*
 * Binds the message dialog layout, which has a title, a message text view and an included bottom
 * button group under a LinearLayout root. bind finds the message view first, then the button
 * group, which it wraps in its own LibLayoutBottomBtn2Binding, and then the title. It throws
 * naming the first id it cannot find. inflate creates the tree and passes its root to bind.
 */
package gallery.hidepictures.photovault.lockgallery.lib.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MyTextView messageText;

  /**
   * This is a nested binding, not a view; its own fields give access to the buttons inside the
   * included layout.
   */
  @NonNull
  public final LibLayoutBottomBtn2Binding bottomButtons;

  @NonNull
  public final TypeFaceTextView titleText;

  public DialogMessageBinding(@NonNull LinearLayout rootView, @NonNull MyTextView messageText,
      @NonNull LibLayoutBottomBtn2Binding bottomButtons, @NonNull TypeFaceTextView titleText) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.bottomButtons = bottomButtons;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so the return value is the inflated root. The
    // parent, if one is given, only provides layout params.
    View root = inflater.inflate(NPFog.d(2124732602), parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131362390;
      MyTextView messageText = (MyTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (messageText == null) {
        break missingId;
      }

      id = 2131363048;
      View bottomButtons = AppUtils.findViewByIdRecursive(id, rootView);
      if (bottomButtons == null) {
        break missingId;
      }
      // The nested bind runs before the title lookup, so a view missing inside the button group is
      // raised first.
      LibLayoutBottomBtn2Binding bindingBottomButtons = LibLayoutBottomBtn2Binding.bind(bottomButtons);

      id = 2131363348;
      TypeFaceTextView titleText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      // The cast to LinearLayout comes last, so a root of another class fails with
      // ClassCastException only after all views have been found.
      return new DialogMessageBinding((LinearLayout) rootView, messageText, bindingBottomButtons,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
