/*
 * Gives typed access to a ConstraintLayout screen holding a FastStickView, a
 * FastScrollRecyclerView and two included sub-layouts, each wrapped in its own binding object.
 * bind checks five ids in a fixed order, passes the two included roots to the nested bindings'
 * bind methods, and constructs the object only once every lookup has succeeded. The inflate
 * overloads inflate the layout and go through the same bind, so both ways of creating it check the
 * same views.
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

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.fastscroll.views.FastScrollRecyclerView;
import gallery.hidepictures.photovault.lockgallery.zl.views.FastStickView;
import gallery.hidepictures.photovault.lockgallery.zl.views.ShadowView;

import np.NPFog;

public final class FragmentStoryAllBinding implements ViewBinding {
  @NonNull
  public final LayoutEmptyOrganizeBinding emptyOrganizeLayout;
  @NonNull
  public final LayoutStoryLoadingBinding loadingLayout;
  @NonNull
  public final FastScrollRecyclerView recyclerView;
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final FastStickView stickView;

  public FragmentStoryAllBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FastStickView fastStickView, @NonNull LayoutEmptyOrganizeBinding layoutEmptyOrganizeBinding, @NonNull LayoutStoryLoadingBinding layoutStoryLoadingBinding, @NonNull FastScrollRecyclerView fastScrollRecyclerView) {
    this.root = constraintLayout;
    this.stickView = fastStickView;
    this.emptyOrganizeLayout = layoutEmptyOrganizeBinding;
    this.loadingLayout = layoutStoryLoadingBinding;
    this.recyclerView = fastScrollRecyclerView;
  }

  @NonNull
  public static FragmentStoryAllBinding bind(@NonNull View view) {
    // i tracks the id being looked up; the first null result drops out of the nesting with i still
    // naming that view, so a missing recycler view leaves i at 2131363624 for the message.
    int i = 2131362598;
    FastStickView fastStickView = (FastStickView) AppUtils.findViewByIdRecursive(2131362598, view);
    if (fastStickView != null) {
      i = 2131363038;
      View emptyOrganizeView = AppUtils.findViewByIdRecursive(2131363038, view);
      if (emptyOrganizeView != null) {
        // The nested bind runs before the remaining lookups, so any exception it throws leaves
        // this method before the recycler view and the ShadowView are checked.
        LayoutEmptyOrganizeBinding emptyOrganizeBinding = LayoutEmptyOrganizeBinding.bind(emptyOrganizeView);
        i = 2131363044;
        View loadingView = AppUtils.findViewByIdRecursive(2131363044, view);
        if (loadingView != null) {
          LayoutStoryLoadingBinding loadingBinding = LayoutStoryLoadingBinding.bind(loadingView);
          i = 2131363624;
          FastScrollRecyclerView fastScrollRecyclerView = (FastScrollRecyclerView) AppUtils.findViewByIdRecursive(2131363624, view);
          if (fastScrollRecyclerView != null) {
            i = 2131364516;
            // The ShadowView must be present but is not kept in any field.
            if (((ShadowView) AppUtils.findViewByIdRecursive(2131364516, view)) != null) {
              // The root is cast to ConstraintLayout only here, after all five lookups have
              // passed.
              return new FragmentStoryAllBinding((ConstraintLayout) view, fastStickView, emptyOrganizeBinding, loadingBinding, fastScrollRecyclerView);
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static FragmentStoryAllBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static FragmentStoryAllBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
    // Inflated with attachToRoot false so the layout's own root, not viewGroup, reaches bind; z
    // then decides whether it is added to viewGroup.
    View view = layoutInflater.inflate(NPFog.d(2124732726), viewGroup, false);
    if (z) {
      viewGroup.addView(view);
    }
    return bind(view);
  }

  @NonNull
  @Override // viewbinding.ViewBinding
  public final View getRoot() {
    return this.root;
  }
}
