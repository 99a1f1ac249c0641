/*
 * Wraps a layout that is a single AppCompatTextView and exposes it both as rootView and as
 * textView. bind casts the root, and inflate inflates the layout and binds it.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import np.NPFog;

public final class ViewItemTestBinding implements ViewBinding {
  public final AppCompatTextView rootView;

  public final AppCompatTextView textView;

  /**
   * Both parameters receive the same view from bind. Writing through textView changes the root
   * itself.
   */
  public ViewItemTestBinding(AppCompatTextView rootView, AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewItemTestBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the root is not an AppCompatTextView. A null root
    // was already rejected above.
    AppCompatTextView textView = (AppCompatTextView) rootView;
    return new ViewItemTestBinding(textView, textView);
  }

  public static ViewItemTestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewItemTestBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used for layout params only. Attaching happens via addView and needs a
    // non-null parent.
    View root = inflater.inflate(NPFog.d(2124733001), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
