/*
 * Binds the recycle-folder screen's layout. inflate builds the view tree from a layout id and
 * hands the root to bind. bind checks that eight named children exist before it wraps the root.
 * Only the root LinearLayout is kept; the children are looked up just to prove they are present. A
 * missing one ends in a NullPointerException that names its resource.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class ActivityRecycleFolderBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the given view to LinearLayout, so a root of any other
   * type fails with ClassCastException.
   */
  public final LinearLayout rootView;

  public ActivityRecycleFolderBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityRecycleFolderBinding inflate(LayoutInflater inflater) {
    // This form passes no parent and no attaching, so the inflated root gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  public static ActivityRecycleFolderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, so the result is the inflated view itself, and
    // parent only supplies layout params. If attachToParent is true and parent is null, addView
    // below throws NullPointerException.
    View root = inflater.inflate(NPFog.d(2124732455), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRecycleFolderBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.add_btn;
      // A null result means the child is absent. A child of the wrong type fails the cast with
      // ClassCastException instead.
      ImageView addBtn = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.both_layout;
      LinearLayout bothLayout = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (bothLayout == null) {
        break missingId;
      }

      id = R.id.both_layout2;
      LinearLayout bothLayout2 = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (bothLayout2 == null) {
        break missingId;
      }

      id = R.id.listRefreshLayout;
      SwipeRefreshLayout listRefreshLayout =
          (SwipeRefreshLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (listRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) AppUtils.findViewByIdRecursive(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_1;
      TextView txt1 = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt_both;
      TypeFaceTextView txtBoth = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (txtBoth == null) {
        break missingId;
      }

      id = R.id.txt_both2;
      TypeFaceTextView txtBoth2 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (txtBoth2 == null) {
        break missingId;
      }

      // None of the eight children is stored; they are looked up only so that a missing one fails
      // early.
      return new ActivityRecycleFolderBinding((LinearLayout) rootView);
    }
    // This is reached only through a break, and id still holds the id tried last. For example, if
    // toolbar is absent, id is R.id.toolbar and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
