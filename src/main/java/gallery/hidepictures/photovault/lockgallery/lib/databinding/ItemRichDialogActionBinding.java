/*
 * Binds a LinearLayout root for a dialog action item. inflate builds the view from a layout
 * resource and passes it to bind, which requires two ids to resolve before it returns a binding
 * holding only the root. A missing id produces a NullPointerException naming that resource.
 */
package gallery.hidepictures.photovault.lockgallery.lib.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import np.NPFog;

public final class ItemRichDialogActionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemRichDialogActionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRichDialogActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ItemRichDialogActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(NPFog.d(2124732737), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRichDialogActionBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // even if both ids are present.
    LinearLayout linearLayout = (LinearLayout) rootView;
    int id;
    missingId: {
      id = 2131362701;
      TextView textView = (TextView) AppUtils.findViewByIdRecursive(2131362701, rootView);;
      if (textView == null) {
        break missingId;
      }

      id = 2131362731;
      TextView textView2 = (TextView) AppUtils.findViewByIdRecursive(2131362731, rootView);;
      if (textView2 == null) {
        break missingId;
      }

      return new ItemRichDialogActionBinding(linearLayout);
    }
    // getResourceName turns the failing id into its resource name for the exception message.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
