/*
 * Inflates a FrameLayout-rooted layout and, before wrapping it, checks that two children exist: an
 * ImageView with id iconAction and a LottieAnimationView with id iconLoading. Neither child is
 * kept as a field, so the binding exposes only the root. Both inflate overloads run through bind,
 * which reports the first missing child by its resource name.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

public final class MenuActionPrivateRecycleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public MenuActionPrivateRecycleBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuActionPrivateRecycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuActionPrivateRecycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(NPFog.d(2124732866), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuActionPrivateRecycleBinding bind(@NonNull View rootView) {
    int id;
    // id records the child being looked up, so after a break the exception names whichever child
    // was absent. The checks stop at the first miss: if iconAction is missing, iconLoading is
    // never searched.
    missingId: {
      id = R.id.iconAction;
      ImageView iconAction = (ImageView) AppUtils.findChildViewById(id, rootView);
      if (iconAction == null) {
        break missingId;
      }

      id = R.id.iconLoading;
      LottieAnimationView iconLoading = (LottieAnimationView) AppUtils.findChildViewById(id, rootView);
      if (iconLoading == null) {
        break missingId;
      }

      return new MenuActionPrivateRecycleBinding((FrameLayout) rootView);
    }
    // Reached only by a break out of the labelled block, so id holds the missing child's id, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
