/*
 * View binding for the clean overview item: a CardView root whose bind step checks six child views
 * in a fixed order and keeps the root and the fl_clean FrameLayout as fields. inflate always goes
 * through bind, so a layout missing any of the six fails at creation with a NullPointerException
 * naming the first missing ID.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import gallery.hidepictures.photovault.lockgallery.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ZlCleanOverviewItemBinding implements ViewBinding {

  @NonNull
  public final CardView rootView;

  @NonNull
  public final FrameLayout flClean;

  public ZlCleanOverviewItemBinding(@NonNull CardView rootView,
      @NonNull FrameLayout flClean) {
    this.rootView = rootView;
    this.flClean = flClean;
  }

  /**
   * Returns the root of the inflated binding layout.
   *
   * @return The root View.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZlCleanOverviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZlCleanOverviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so root is the CardView itself and not
    // the parent. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.zl_clean_overview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZlCleanOverviewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_clean;
      // The generic lookup takes FrameLayout from the assignment, so a view with this ID that is
      // not a FrameLayout fails with a ClassCastException rather than the missing-view error.
      FrameLayout flClean = ViewBindings.findChildViewById(rootView, id);
      if (flClean == null) {
        break missingId;
      }

      // The remaining five IDs are only checked for presence and are not kept. For example, if
      // both pb_loading and tv_clean_title are missing, the message names pb_loading because it is
      // checked first.
      id = R.id.iv_clean;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.tv_clean_title;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.tv_total_photos_groups;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.tv_total_photos_size;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      return new ZlCleanOverviewItemBinding((CardView) rootView, flClean);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
