/*
 * Wraps a layout whose root is a NormalBottomActionsLayout. bind casts the root without looking up
 * any children, and inflate inflates the layout before binding.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout;

import np.NPFog;

public final class ViewBottomActionsStubBinding implements ViewBinding {
  public final NormalBottomActionsLayout rootView;

  public ViewBottomActionsStubBinding(NormalBottomActionsLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * A null root is rejected with a message naming the parameter. A root of another type fails at
   * the cast.
   */
  public static ViewBottomActionsStubBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewBottomActionsStubBinding((NormalBottomActionsLayout) rootView);
  }

  public static ViewBottomActionsStubBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewBottomActionsStubBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, addView is called on parent, so parent must be non-null.
    View root = inflater.inflate(NPFog.d(2124733000), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
