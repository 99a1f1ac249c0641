/*
 * Binds the portrait photo item layout. inflate builds the views and passes the root to bind,
 * which requires the infoTxt view to be present and returns a binding holding only the
 * RelativeLayout root.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

public final class PortraitPhotoItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public PortraitPhotoItemBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PortraitPhotoItemBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root of the wrong type fails with
    // ClassCastException even when infoTxt exists.
    RelativeLayout rootView1 = (RelativeLayout) rootView;

    int id = R.id.infoTxt;
    ImageView infoTxt = (ImageView) AppUtils.findViewByIdRecursive(R.id.infoTxt, rootView);
    // With a single required view, a direct throw takes the place of the labeled-block exit used
    // when there are several lookups.
    if (infoTxt == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new PortraitPhotoItemBinding(rootView1);
  }

  @NonNull
  public static PortraitPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static PortraitPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(NPFog.d(2124732929), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
