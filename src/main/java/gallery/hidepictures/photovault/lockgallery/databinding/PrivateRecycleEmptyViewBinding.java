/*
 * Binds an empty-state layout with two TypeFaceTextViews, first and second, under a
 * ConstraintLayout root. bind requires both to exist and returns a binding that holds only the
 * root. inflate creates the views and delegates to bind.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class PrivateRecycleEmptyViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public PrivateRecycleEmptyViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateRecycleEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.first;
      TypeFaceTextView first = (TypeFaceTextView) AppUtils.findViewByIdRecursive(R.id.first, rootView);
      if (first == null) {
        break missingId;
      }

      // The cast comes after the first lookup, so a root of another type throws ClassCastException
      // only once first has been found.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.second;
      TypeFaceTextView second = (TypeFaceTextView) AppUtils.findViewByIdRecursive(R.id.second, rootView);
      if (second == null) {
        break missingId;
      }

      return new PrivateRecycleEmptyViewBinding(rootView1);
    }
    // Example: if second is missing, id was reassigned to R.id.second before that lookup, so the
    // message carries the resource name of second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PrivateRecycleEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static PrivateRecycleEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(NPFog.d(2124732988), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
