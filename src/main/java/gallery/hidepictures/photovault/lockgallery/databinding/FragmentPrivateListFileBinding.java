/*
 * Binds the private file list layout: a ConstraintLayout root with a linear layout, an import
 * button, a bottom actions bar and a swipe-refresh container. bind verifies five required children
 * in order and stops at the first one missing. The fragment container is checked but not kept, so
 * four children plus the root end up in fields. Both inflate overloads pass the new tree through
 * bind.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import gallery.hidepictures.photovault.lockgallery.zl.views.BottomActionsLayout;
import gallery.hidepictures.photovault.lockgallery.zl.views.FloatImageView;

import np.NPFog;

public final class FragmentPrivateListFileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomActionsLayout bottomActionsLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FloatImageView importFile;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Arguments follow this parameter list, with linearLayout and importFile before
   * bottomActionsLayout, not the order in which the fields are assigned below.
   */
  public FragmentPrivateListFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout,
      @NonNull FloatImageView importFile, @NonNull BottomActionsLayout bottomActionsLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.bottomActionsLayout = bottomActionsLayout;
    this.linearLayout = linearLayout;
    this.importFile = importFile;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivateListFileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131361901;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131362631;
      // The layout must contain this FragmentContainerView, but it is not exposed as a field.
      FragmentContainerView fragmentContainerViewSongFolder = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerViewSongFolder == null) {
        break missingId;
      }

      id = 2131362827;
      FloatImageView importFile = (FloatImageView) ViewBindings.findChildViewById(rootView, id);
      if (importFile == null) {
        break missingId;
      }

      id = 2131363147;
      // The view is cast straight to BottomActionsLayout. The layout must use that class for this
      // id, or bind throws ClassCastException instead of the missing-view error.
      BottomActionsLayout bottomActionsLayout = (BottomActionsLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomActionsLayout == null) {
        break missingId;
      }

      id = 2131363981;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The ConstraintLayout root cast happens only after all five children were found.
      return new FragmentPrivateListFileBinding((ConstraintLayout) rootView, linearLayout,
          importFile, bottomActionsLayout, swipeRefreshLayout);
    }
    // id holds the id of the failed lookup at this point. For example, a missing swipe-refresh
    // container gives 2131363981.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentPrivateListFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivateListFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the layout root, which bind expects.
    View root = inflater.inflate(NPFog.d(2124732730), parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
