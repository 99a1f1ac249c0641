/*
 * Inflates a layout whose whole content is a single TypeFaceTextView and wraps it; there are no
 * children to check. inflate(inflater) passes a null parent and does not attach, and both paths
 * end in bind.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class MenuItemSkipBinding implements ViewBinding {
  @NonNull
  public final TypeFaceTextView rootView;

  public MenuItemSkipBinding(@NonNull TypeFaceTextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemSkipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemSkipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still supplies layout params here; when attachToParent is true the view is added
    // by hand afterwards, which needs a non-null parent.
    View root = inflater.inflate(NPFog.d(2124732926), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemSkipBinding bind(@NonNull View rootView) {
    // Null is rejected with the message "rootView"; a non-null view of any other class fails on
    // the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MenuItemSkipBinding((TypeFaceTextView) rootView);
  }
}
