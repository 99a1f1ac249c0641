/*
 * Binds a layout with a ConstraintLayout root and a single required RecyclerView, kept as a field.
 * Both inflate overloads call bind on the inflated root, and bind throws a NullPointerException
 * naming the RecyclerView's resource if it is absent.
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
import androidx.recyclerview.widget.RecyclerView;

import np.NPFog;

public final class LayoutEditFeaturesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public LayoutEditFeaturesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout's own root; attaching is done below only
    // on request.
    View root = inflater.inflate(NPFog.d(2124732829), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditFeaturesBinding bind(@NonNull View rootView) {
    // With a single required child, bind checks it directly instead of using a labeled block, and
    // repeats the literal id for the error message.
    RecyclerView recyclerView = (RecyclerView) AppUtils.findViewByIdRecursive(2131363624, rootView);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(2131363624);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LayoutEditFeaturesBinding((ConstraintLayout) rootView, recyclerView);
  }
}
