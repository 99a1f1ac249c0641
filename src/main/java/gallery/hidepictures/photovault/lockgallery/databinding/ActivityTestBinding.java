/*
 * Binding whose bind requires two ids under the root, a Button and a RecyclerView, yet keeps only
 * the root in its single field. inflate builds the tree, optionally attaches it and delegates to
 * bind.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import np.NPFog;

@SuppressWarnings("all")
public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ActivityTestBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; a true attach flag needs a non-null parent for addView.
    View root = inflater.inflate(NPFog.d(2124732505), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      // Both lookups must succeed before the binding is built; the first null leaves id set to
      // that lookup's value for the throw.
      id = 2131362140;
      Button btDelete = (Button) AppUtils.findViewByIdRecursive(id, rootView);
      if (btDelete == null) {
        break missingId;
      }

      id = 2131363624;
      RecyclerView listPhoto = (RecyclerView) AppUtils.findViewByIdRecursive(id, rootView);
      if (listPhoto == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityTestBinding((RelativeLayout) rootView);
    }
    // The resource name of the failing id becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
