/*
 * Binds an empty-state layout whose ConstraintLayout root fills two fields. bind finds the views
 * with ids first and second and stores them as btnAction and tvEmpty. inflate builds the layout
 * and hands its root to bind.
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
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

/**
 * Binding for the recycle empty view. mediaEmptyLayout and rootView refer to the same
 * ConstraintLayout object.
 */
public final class RecycleEmptyViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view whose id is first.
   */
  @NonNull
  public final TypeFaceTextView btnAction;
  @NonNull
  public final ConstraintLayout mediaEmptyLayout;
  /**
   * Holds the view whose id is second.
   */
  @NonNull
  public final TypeFaceTextView tvEmpty;

  public RecycleEmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypeFaceTextView btnAction, @NonNull ConstraintLayout mediaEmptyLayout,
      @NonNull TypeFaceTextView tvEmpty) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.mediaEmptyLayout = mediaEmptyLayout;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Example: with first present and second missing, id equals R.id.second at the break, so the
   * message names second.
   */
  @NonNull
  public static RecycleEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.first;
      TypeFaceTextView btnAction = (TypeFaceTextView) AppUtils.findViewByIdRecursive(R.id.first, rootView);
      if (btnAction == null) {
        break missingId;
      }

      // The cast comes after the first lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException only once first is found.
      ConstraintLayout mediaEmptyLayout = (ConstraintLayout) rootView;

      id = R.id.second;
      TypeFaceTextView tvEmpty = (TypeFaceTextView) AppUtils.findViewByIdRecursive(R.id.second, rootView);
      if (tvEmpty == null) {
        break missingId;
      }

      // The constructor takes its arguments as root, btnAction, mediaEmptyLayout, tvEmpty, so the
      // cast root goes into both the first and the third slot.
      return new RecycleEmptyViewBinding(mediaEmptyLayout, btnAction, mediaEmptyLayout,
          tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecycleEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static RecycleEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(NPFog.d(2124732985), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
