/*
 * Wraps a folder row whose root is a RelativeLayout and exposes only that root. bind requires a
 * MyTextView under the root but does not keep it, and both inflate overloads end in bind.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView;

import np.NPFog;

public final class ItemManageFolderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ItemManageFolderBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManageFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManageFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout params; a true attachToParent then calls addView,
    // so it needs a non-null parent.
    View root = inflater.inflate(NPFog.d(2124732747), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManageFolderBinding bind(@NonNull View rootView) {
    // Checks the required child; its id is reported when it is missing.
    int id;
    missingId: {
      // The root is cast before any child check, so a root of another class throws
      // ClassCastException before a missing child can be reported.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = 2131363270;
      // The folderName view is checked for presence only and is not passed to the constructor.
      MyTextView folderName = (MyTextView) AppUtils.findViewByIdRecursive(2131363270, rootView);
      if (folderName == null) {
        break missingId;
      }

      return new ItemManageFolderBinding(relativeLayout);
    }
    // Only reachable when folderName was null, so the message always names that one id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
