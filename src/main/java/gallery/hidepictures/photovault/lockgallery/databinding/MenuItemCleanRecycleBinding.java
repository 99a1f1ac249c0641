/*
 * Inflates a FrameLayout item layout, checks that it contains an ImageView with id
 * imgIconSelector, and returns a binding that exposes the root twice, as rootView and as
 * contentLayout. Both inflate overloads end in bind, which throws a NullPointerException naming
 * the resource if the image view is absent.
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

public final class MenuItemCleanRecycleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Holds the same FrameLayout object as rootView, since bind fills both from the one root view;
   * changes made through either field affect the same view.
   */
  @NonNull
  public final FrameLayout contentLayout;

  public MenuItemCleanRecycleBinding(@NonNull FrameLayout rootView,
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
  public static MenuItemCleanRecycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemCleanRecycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(NPFog.d(2124732924), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemCleanRecycleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      FrameLayout _rootView = (FrameLayout) rootView;
      id = R.id.imgIconSelector;
      ImageView imgIconSelector = (ImageView) AppUtils.findChildViewById(id, rootView);
      if (imgIconSelector == null) {
        break missingId;
      }

      // There is no lookup here: contentLayout is the root itself, so it cannot be missing and
      // needs no id check.
      FrameLayout contentLayout = (FrameLayout) rootView;

      return new MenuItemCleanRecycleBinding(_rootView, contentLayout);
    }
    // Only imgIconSelector can lead here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
