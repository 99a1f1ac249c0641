/*
 * Binds a layout whose root is a MyTabStrip. The binding holds only that root, and bind looks up
 * no child ids.
 */
package gallery.hidepictures.photovault.lockgallery.lib.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTabStrip;

import np.NPFog;

public final class PartViewPagerIndicatorBinding implements ViewBinding {
  @NonNull
  public final MyTabStrip rootView;

  public PartViewPagerIndicatorBinding(@NonNull MyTabStrip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PartViewPagerIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static PartViewPagerIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(NPFog.d(2124732933), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartViewPagerIndicatorBinding bind(@NonNull View rootView) {
    // A null root fails here, before the cast, with a NullPointerException whose message is
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a MyTabStrip throws ClassCastException here.
    MyTabStrip view = (MyTabStrip) rootView;

    return new PartViewPagerIndicatorBinding((MyTabStrip) view);
  }
}
