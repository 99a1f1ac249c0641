/*
 * Binds a ConstraintLayout selection panel holding a FastStickView, a FastScrollRecyclerView and a
 * view with id view_trans. bind checks all three, but the constructor stores only the recycler and
 * view_trans, the latter under the name emptyView; the FastStickView is required yet not exposed.
 * Both inflate overloads route through bind, which throws naming the first missing id.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.fastscroll.views.FastScrollRecyclerView;
import gallery.hidepictures.photovault.lockgallery.zl.views.FastStickView;

import np.NPFog;

public final class PopImgSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The child with id rv_thumbnail.
   */
  @NonNull
  public final FastScrollRecyclerView recyclerView;

  /**
   * Holds the view found by id view_trans; the field name differs from the id, and the view is
   * typed only as View.
   */
  @NonNull
  public final View emptyView;

  /**
   * Takes the root and two children as given; the FastStickView checked in bind has no parameter
   * here.
   */
  public PopImgSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull FastScrollRecyclerView recyclerView, @NonNull View emptyView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopImgSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopImgSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from NPFog.d; the parent only supplies layout params, and attaching
    // happens below when attachToParent is true.
    View root = inflater.inflate(NPFog.d(2124732935), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopImgSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // img_list is required even though its reference is dropped after this check, so removing it
      // from the layout makes bind throw.
      id = R.id.img_list;
      FastStickView imgList = (FastStickView) AppUtils.findChildViewById(id, rootView);
      if (imgList == null) {
        break missingId;
      }

      id = R.id.rv_thumbnail;
      FastScrollRecyclerView recyclerView =
          (FastScrollRecyclerView) AppUtils.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_trans;
      // Fetched without a cast, so any view type with id view_trans is accepted.
      View viewTrans = AppUtils.findChildViewById(id, rootView);
      if (viewTrans == null) {
        break missingId;
      }

      return new PopImgSelectBinding((ConstraintLayout) rootView, recyclerView, viewTrans);
    }
    // id names the first of img_list, rv_thumbnail and view_trans that was not found, in that
    // order of checking.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
