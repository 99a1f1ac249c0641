/*
 * Binds a ConstraintLayout-rooted layout that holds a photo list, a second RecyclerView, a bottom
 * bar, three text views, a ShadowView and an included empty-state layout. inflate runs the layout
 * through LayoutInflater and hands its root to bind. bind checks each required child in a fixed
 * order and fails on the first one missing. The included empty layout is wrapped in its own
 * LayoutEmptyPhotosBinding, so its children are reached through that nested object rather than
 * through fields here.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyRecyclerView;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;
import gallery.hidepictures.photovault.lockgallery.zl.views.FastStickView;
import gallery.hidepictures.photovault.lockgallery.zl.views.ShadowView;

import np.NPFog;

public final class FragmentCollageListBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  /**
   * A nested binding, not a view; reach its views through its own fields.
   */
  public final LayoutEmptyPhotosBinding emptyPhotos;

  public final ConstraintLayout bottomLayout;

  public final MyRecyclerView photoList;

  public final RecyclerView recyclerView;

  public final TypeFaceTextView titleText;

  public final TypeFaceTextView subtitleText;

  public final TypeFaceTextView actionText;

  public final ShadowView shadowView;

  public FragmentCollageListBinding(ConstraintLayout rootView,
      ConstraintLayout contentLayout, LayoutEmptyPhotosBinding emptyPhotos,
      ConstraintLayout bottomLayout, MyRecyclerView photoList,
      RecyclerView recyclerView, TypeFaceTextView titleText,
      TypeFaceTextView subtitleText, TypeFaceTextView actionText,
      ShadowView shadowView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.emptyPhotos = emptyPhotos;
    this.bottomLayout = bottomLayout;
    this.photoList = photoList;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
    this.shadowView = shadowView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentCollageListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCollageListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's own root, which is what bind needs;
    // attaching to parent happens separately below.
    View root = inflater.inflate(NPFog.d(2124732685), parent, false);
    // Calling with true and a null parent fails at addView, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCollageListBinding bind(View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The ID is assigned before its lookup in every step, so a break always carries the ID of
      // the view just searched for.
      id = 2131362597;
      FastStickView stickView = (FastStickView) AppUtils.findViewByIdRecursive(2131362597, rootView);
      if (stickView == null) {
        break missingId;
      }

      id = 2131362642;
      ConstraintLayout contentLayout = (ConstraintLayout) AppUtils.findViewByIdRecursive(2131362642, rootView);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131363038;
      View v4 = AppUtils.findViewByIdRecursive(2131363038, rootView);
      if (v4 == null) {
        break missingId;
      }
      // Runs only after v4 is known to be non-null; the found view is handed to the nested
      // binding's bind, which binds the included layout's own children.
      LayoutEmptyPhotosBinding emptyPhotos = LayoutEmptyPhotosBinding.bind(v4);

      id = 2131363046;
      ConstraintLayout bottomLayout = (ConstraintLayout) AppUtils.findViewByIdRecursive(2131363046, rootView);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131363134;
      LinearLayout linearLayout = (LinearLayout) AppUtils.findViewByIdRecursive(2131363134, rootView);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131363624;
      MyRecyclerView photoList = (MyRecyclerView) AppUtils.findViewByIdRecursive(2131363624, rootView);
      if (photoList == null) {
        break missingId;
      }

      id = 2131363728;
      RecyclerView recyclerView = (RecyclerView) AppUtils.findViewByIdRecursive(2131363728, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364219;
      TypeFaceTextView viewById = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364219, rootView);
      if (viewById == null) {
        break missingId;
      }

      id = 2131364248;
      TypeFaceTextView viewById2 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364248, rootView);
      if (viewById2 == null) {
        break missingId;
      }

      id = 2131364278;
      TypeFaceTextView viewById3 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364278, rootView);
      if (viewById3 == null) {
        break missingId;
      }

      id = 2131364516;
      ShadowView viewById4 = (ShadowView) AppUtils.findViewByIdRecursive(2131364516, rootView);
      if (viewById4 == null) {
        break missingId;
      }

      // The three TypeFaceTextViews are passed in lookup order as titleText, subtitleText and
      // actionText; since they share a type, reordering them would compile yet bind the wrong
      // labels.
      return new FragmentCollageListBinding((ConstraintLayout) rootView, contentLayout,
          emptyPhotos, bottomLayout, photoList, recyclerView, viewById, viewById2, viewById3,
          viewById4);
    }
    // Turns the last stored ID into its resource name for the message; an ID the resources do not
    // know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
