/*
 * Binds a RelativeLayout-rooted layout that must hold a FragmentContainerView, and exposes only
 * its root. The inflate overloads both end in bind, which throws with the container's resource
 * name if it cannot be found.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentContainerView;

import np.NPFog;

public final class FragmentEditListBinding implements ViewBinding {

  /**
   * The only field; bind casts the passed view to RelativeLayout, so a different root type throws.
   */
  public final RelativeLayout rootView;

  public FragmentEditListBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentEditListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEditListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not parent, because attachToRoot is false.
    View root = inflater.inflate(NPFog.d(2124732682), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEditListBinding bind(View rootView) {
    // Leaves the block with the ID of the required view if it is missing.
    int id;
    missingId: {
      // The layout must contain this FragmentContainerView or bind throws, even though the binding
      // exposes only the root.
      id = 2131362631;
      FragmentContainerView viewById = (FragmentContainerView) AppUtils.findViewByIdRecursive(2131362631, rootView);
      if (viewById == null) {
        break missingId;
      }

      // Reached only after the container lookup succeeded.
      return new FragmentEditListBinding((RelativeLayout) rootView);
    }
    // Converts the stored ID to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
