/*
 * Binds a NestedScrollView-rooted layout to a holder with two RecyclerViews and an empty-state
 * view, either after inflating it or from an existing tree. bind finds the three children in order
 * and throws with the name of the first one missing. Otherwise it builds the binding around the
 * cast root.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import np.NPFog;

public final class FragmentCollageBinding implements ViewBinding {

  /**
   * The view given to bind must itself be a NestedScrollView, or the cast at construction throws.
   */
  public final NestedScrollView rootView;

  public final RecyclerView recyclerView;

  public final View emptyView;

  public final RecyclerView recyclerView2;

  public FragmentCollageBinding(NestedScrollView rootView,
      RecyclerView recyclerView, View emptyView,
      RecyclerView recyclerView2) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.recyclerView2 = recyclerView2;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentCollageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCollageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not the parent, because attachToRoot is false; parent only lends
    // its layout params.
    View root = inflater.inflate(NPFog.d(2124732684), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCollageBinding bind(View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = 2131363558;
      RecyclerView recyclerView = (RecyclerView) AppUtils.findViewByIdRecursive(2131363558, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363556;
      // Kept as a plain View with no cast, so any view type with this ID satisfies the check.
      View emptyView = AppUtils.findViewByIdRecursive(2131363556, rootView);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131363559;
      RecyclerView recyclerView2 = (RecyclerView) AppUtils.findViewByIdRecursive(2131363559, rootView);
      if (recyclerView2 == null) {
        break missingId;
      }

      // Arguments follow the constructor order; both lists share the RecyclerView type, so
      // swapping them would compile and bind the wrong lists.
      return new FragmentCollageBinding((NestedScrollView) rootView, recyclerView, emptyView,
          recyclerView2);
    }
    // The exception carries the resource name resolved from whichever ID was stored last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
