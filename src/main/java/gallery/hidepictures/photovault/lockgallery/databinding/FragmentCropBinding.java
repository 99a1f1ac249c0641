/*
 * Binds a LinearLayout-rooted layout that holds one required RecyclerView, either by inflating it
 * or from an existing tree. bind throws with the view's resource name if the list is absent.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import np.NPFog;

public final class FragmentCropBinding implements ViewBinding {

  public final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public FragmentCropBinding(LinearLayout rootView,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentCropBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCropBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false; parent is only a source of
    // layout params.
    View root = inflater.inflate(NPFog.d(2124732680), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCropBinding bind(View rootView) {
    // Leaves the block with the ID of the required view if it is missing.
    int id;
    missingId: {
      // With a single lookup, a break here can only carry this one ID.
      id = 2131363730;
      RecyclerView recyclerView = (RecyclerView) AppUtils.findViewByIdRecursive(2131363730, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout, or it throws ClassCastException.
      return new FragmentCropBinding((LinearLayout) rootView, recyclerView);
    }
    // Resolves the ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
