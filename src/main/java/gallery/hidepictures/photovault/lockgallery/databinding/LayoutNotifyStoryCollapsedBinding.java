/*
 * Wraps an inflated LinearLayout tree after bind confirms that a TextView, an ImageView and a
 * second TextView exist under three consecutive ids, checked in ascending order. inflate builds
 * the tree and passes it to bind. Only the root is stored, so the three children are found again
 * through getRoot.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import np.NPFog;

public final class LayoutNotifyStoryCollapsedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutNotifyStoryCollapsedBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotifyStoryCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotifyStoryCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, then added to parent only on request. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(NPFog.d(2124732856), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotifyStoryCollapsedBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = 2131362264;
      // The cast to TextView throws ClassCastException if a view of another type has this id.
      TextView textView = (TextView) AppUtils.findViewByIdRecursive(2131362264, rootView);
      if (textView == null) {
        break missingId;
      }

      id = 2131362265;
      ImageView imageView = (ImageView) AppUtils.findViewByIdRecursive(2131362265, rootView);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362266;
      TextView secondTextView = (TextView) AppUtils.findViewByIdRecursive(2131362266, rootView);
      if (secondTextView == null) {
        break missingId;
      }

      // Only reached when all three lookups succeed.
      return new LayoutNotifyStoryCollapsedBinding((LinearLayout) rootView);
    }
    // The labeled break leaves id at the value of the failed lookup, for example 2131362265 if the
    // ImageView is missing, and getResourceName expands that id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
