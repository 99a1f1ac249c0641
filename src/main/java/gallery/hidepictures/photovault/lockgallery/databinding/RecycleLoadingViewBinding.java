/*
 * View binding for the recycle loading layout: inflate creates the view tree, and bind checks for
 * two required children before wrapping the LinearLayout root. Only the root is stored.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class RecycleLoadingViewBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  public RecycleLoadingViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * Returns the root of the inflated binding layout.
   *
   * @return The root View.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and attached by hand, so root points at the inflated
    // layout itself. Passing attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.recycle_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleLoadingViewBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the root is not a LinearLayout.
    LinearLayout layout = (LinearLayout) rootView;
    int id;
    // Each break leaves id holding the ID of the first missing view, and the code after the block
    // turns it into the error message. Reaching the return means both views were found.
    missingId: {
      id = R.id.loading_view_lottie;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.loading_view_text;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      return new RecycleLoadingViewBinding(layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
