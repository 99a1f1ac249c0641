/*
 * Binds a collage tab layout with a LinearLayout root, requiring a tabName text view but keeping
 * only the root.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

public final class EditCollageTabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public EditCollageTabBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCollageTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCollageTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets this layout's root. It is added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(NPFog.d(2124732611), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCollageTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tabName must exist and be a TextView for binding to succeed. It is not stored, so code
      // that needs it has to look it up again from getRoot().
      id = R.id.tabName;
      TextView tabName = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (tabName == null) {
        break missingId;
      }

      // The root cast runs only after tabName was found. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new EditCollageTabBinding((LinearLayout) rootView);
    }
    // Reached only when tabName is missing. The message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
