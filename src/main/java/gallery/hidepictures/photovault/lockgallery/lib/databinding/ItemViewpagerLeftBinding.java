/*
 * Binds a ConstraintLayout page layout that embeds the layout handled by
 * ItemViewpagerLeftOneBinding. inflate builds the tree and calls bind, which checks six required
 * ids in a fixed order and runs the nested bind on the included view. Only the root and pageView
 * are stored. The first missing id stops the checks and is reported by resource name in a
 * NullPointerException. A failure in the nested bind is not caught and leaves this bind unchanged.
 */
package gallery.hidepictures.photovault.lockgallery.lib.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class ItemViewpagerLeftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View pageView;

  public ItemViewpagerLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull View pageView) {
    this.rootView = rootView;
    this.pageView = pageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewpagerLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static ItemViewpagerLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(NPFog.d(2124732794), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewpagerLeftBinding bind(@NonNull View rootView) {
    // At every break, id holds the id whose lookup returned null, so the message names that view;
    // for example, it names 2131363368 if the Group is absent.
    int id;
    missingId: {
      View pageView = AppUtils.findViewByIdRecursive(2131362010, rootView);
      if (pageView == null) {
        id = 2131362010;
        break missingId;
      }

      id = 2131362011;
      ImageView textView = (ImageView) AppUtils.findViewByIdRecursive(2131362011, rootView);;
      if (textView == null) {
        break missingId;
      }

      id = 2131363066;
      // This view must exist before the nested bind below. That bind throws its own exception if
      // the included layout lacks its required ids or its root is not a ConstraintLayout.
      View textView2 = (View) AppUtils.findViewByIdRecursive(2131363066, rootView);;
      if (textView2 == null) {
        break missingId;
      }

      // Validates the included page layout; the result itself is not kept.
      ItemViewpagerLeftOneBinding.bind((View) textView2);

      id = 2131363368;
      Group group = (Group) AppUtils.findViewByIdRecursive(2131363368, rootView);;
      if (group == null) {
        break missingId;
      }

      id = 2131363622;
      RecyclerView recyclerView = (RecyclerView) AppUtils.findViewByIdRecursive(2131363622, rootView);;
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364096;
      TypeFaceTextView titleView = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364096, rootView);;
      if (titleView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemViewpagerLeftBinding((ConstraintLayout) rootView,
          pageView);
    }
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
