/*
 * Wraps a layout whose only view is a MyTextView root. bind casts the given view, and inflate
 * inflates the layout and binds the result.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView;

import np.NPFog;

public final class ThumbnailSectionBinding implements ViewBinding {
  public final MyTextView rootView;

  public ThumbnailSectionBinding(MyTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ThumbnailSectionBinding bind(View rootView) {
    // A null root is rejected up front with a message naming the parameter. A non-null view that
    // is not a MyTextView fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ThumbnailSectionBinding((MyTextView) rootView);
  }

  public static ThumbnailSectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ThumbnailSectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params during inflation, and attaching happens through
    // the explicit addView.
    View root = inflater.inflate(NPFog.d(2124733015), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
