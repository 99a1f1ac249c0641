/*
 * Binds a LinearLayout toast layout and exposes its icon ImageView and message TypeFaceTextView.
 * inflate builds the tree and calls bind, which looks up the icon, casts the root and then looks
 * up the message. The binding is built only when both ids resolve. A missing id yields a
 * NullPointerException naming its resource.
 */
package gallery.hidepictures.photovault.lockgallery.lib.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class MyToastBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TypeFaceTextView messageView;

  public MyToastBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
      @NonNull TypeFaceTextView messageView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MyToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, as addView is called on it.
   */
  @NonNull
  public static MyToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(NPFog.d(2124732959), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131364132;
      ImageView textView = (ImageView) AppUtils.findViewByIdRecursive(2131364132, rootView);;
      if (textView == null) {
        break missingId;
      }

      // The root cast sits between the two lookups. A root that is not a LinearLayout therefore
      // fails with ClassCastException only after the icon is found, and before the message id is
      // checked.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = 2131364134;
      TypeFaceTextView textView2 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364134, rootView);;
      if (textView2 == null) {
        break missingId;
      }

      return new MyToastBinding(linearLayout, textView,
          textView2);
    }
    // If the message id is missing, id holds 2131364134 here and the text names that resource.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
