/*
 * Wraps a layout that is a single AppCompatTextView. bind casts the root, and inflate inflates the
 * layout and then binds it.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import np.NPFog;

public final class UpgradeLayoutUpdateBItemBinding implements ViewBinding {
  public final AppCompatTextView rootView;

  public UpgradeLayoutUpdateBItemBinding(AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static UpgradeLayoutUpdateBItemBinding bind(View rootView) {
    // A null root fails with a message naming the parameter. A root of another type fails at the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new UpgradeLayoutUpdateBItemBinding((AppCompatTextView) rootView);
  }

  public static UpgradeLayoutUpdateBItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UpgradeLayoutUpdateBItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true calls addView on parent, so parent must be non-null in that case.
    View root = inflater.inflate(NPFog.d(2124733004), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
