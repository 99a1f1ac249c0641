/*
 * Wraps a row layout with a LinearLayout root. bind requires a tvContent child but keeps only the
 * root.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

public final class UpgradeItemRcvUpdateBinding implements ViewBinding {
  public final LinearLayout rootView;

  public UpgradeItemRcvUpdateBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static UpgradeItemRcvUpdateBinding bind(View rootView) {
      // With a single required child there is no id variable, and the throw below names tvContent
      // directly.
      if (((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvContent)) != null) {
          return new UpgradeItemRcvUpdateBinding((LinearLayout) rootView);
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvContent)));
  }

  public static UpgradeItemRcvUpdateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UpgradeItemRcvUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by the explicit addView, which
    // needs a non-null parent.
    View root = inflater.inflate(NPFog.d(2124733011), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
