/*
 * Inflates a FrameLayout menu item, requires an ImageView child with id imgIconSelector, and
 * returns a binding whose rootView and contentLayout fields point to the same root. The image view
 * is checked but not stored. inflate(inflater) passes a null parent and no attaching, and each
 * path finishes in bind.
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

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

public final class MenuItemLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Not a separate child: bind assigns the root view here as well, so this is the same object as
   * rootView.
   */
  @NonNull
  public final FrameLayout contentLayout;

  public MenuItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(NPFog.d(2124732925), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast first, so a root that is not a FrameLayout throws ClassCastException
      // before the child check runs.
      FrameLayout _rootView = (FrameLayout) rootView;
      id = R.id.imgIconSelector;
      ImageView imgIconSelector = (ImageView) AppUtils.findChildViewById(id, rootView);
      if (imgIconSelector == null) {
        break missingId;
      }

      // The root is reused for contentLayout; because no id is looked up, this step cannot take
      // the missing-id path.
      FrameLayout contentLayout = (FrameLayout) rootView;

      return new MenuItemLayoutBinding(_rootView, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
