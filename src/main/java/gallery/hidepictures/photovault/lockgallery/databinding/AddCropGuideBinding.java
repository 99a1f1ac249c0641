/*
 * Wraps an inflated tree with a LinearLayout root. inflate creates the tree from the NPFog.d
 * layout id, and bind confirms that a TextView exists under 2131361926 before building a binding
 * that exposes only the root.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import np.NPFog;

public final class AddCropGuideBinding implements ViewBinding {
  public final LinearLayout rootView;

  public AddCropGuideBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static AddCropGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AddCropGuideBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; attachment is done by addView when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(NPFog.d(2124732495), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddCropGuideBinding bind(View rootView) {
    int id;
    // The labelled block holds one check. A null lookup breaks out with id still 2131361926, which
    // the throw below turns into a resource name.
    missingId: {
      id = 2131361926;
      if ((TextView) AppUtils.findViewByIdRecursive(2131361926, rootView) == null) {
        break missingId;
      }

      LinearLayout root = (LinearLayout) rootView;
      return new AddCropGuideBinding(root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
