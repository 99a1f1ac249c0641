/*
 * Binds the views of a drag-sort screen: a guide view, the sortable list and the toolbar. bind
 * finds these three ids in order under the given root, casts the root to ConstraintLayout, and
 * throws a NullPointerException naming the first missing id.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import gallery.hidepictures.photovault.lockgallery.zl.views.DragSortGuideView;

import np.NPFog;

public final class ActivityDragSortBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final DragSortGuideView guideView;

  @NonNull
  public final RecyclerView sortList;

  @NonNull
  public final Toolbar toolbar;

  public ActivityDragSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull DragSortGuideView guideView, @NonNull RecyclerView sortList,
      @NonNull Toolbar toolbar) {
    this.rootLayout = rootView;
    this.guideView = guideView;
    this.sortList = sortList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityDragSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDragSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does so only when asked, and a null parent with
    // attachToParent true throws a NullPointerException.
    View root = inflater.inflate(NPFog.d(2124732468), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDragSortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362449;
      DragSortGuideView guideView = (DragSortGuideView) AppUtils.findChildViewById(id, rootView);
      if (guideView == null) {
        break missingId;
      }

      id = 2131363624;
      RecyclerView sortList = (RecyclerView) AppUtils.findChildViewById(id, rootView);
      if (sortList == null) {
        break missingId;
      }

      // The same toolbar id the other bindings use.
      id = 2131364137;
      Toolbar toolbar = (Toolbar) AppUtils.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root of another class fails
      // here with a ClassCastException.
      return new ActivityDragSortBinding((ConstraintLayout) rootView, guideView, sortList, toolbar);
    }
    // getResourceName throws Resources.NotFoundException if the id has no entry, replacing the
    // intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
