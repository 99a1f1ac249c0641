/*
 * Inflates the folder-select layout and checks for five views by ID. It exposes four of those
 * views, plus the ConstraintLayout root, as fields. inflate passes the inflated tree to bind. bind
 * stops at the first missing ID and throws with its resource name; otherwise it builds the binding
 * through the constructor.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

@SuppressWarnings("all")
public final class FragmentFolderSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.folder_image_1. The field names differ from the layout IDs, so map them
   * through bind rather than by name.
   */
  @NonNull
  public final ImageView firstImage;

  /**
   * Found under R.id.folder_image_2.
   */
  @NonNull
  public final ImageView ivCamera;

  /**
   * Found under R.id.folder_layout.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Found under R.id.folder_title.
   */
  @NonNull
  public final TypeFaceTextView title;

  public FragmentFolderSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstImage, @NonNull ImageView ivCamera,
      @NonNull LinearLayout container, @NonNull TypeFaceTextView title) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.ivCamera = ivCamera;
    this.container = container;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFolderSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFolderSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the inflated root, and the parent, if given,
    // only supplies layout params. Attachment happens below and needs a non-null parent.
    View root = inflater.inflate(NPFog.d(2124732678), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFolderSelectBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // On a missing view, control leaves this block with id holding the failed ID. For example, if
    // folder_image_2 is absent, id is R.id.folder_image_2, and folder_layout and folder_title are
    // never looked up.
    missingId: {
      id = R.id.guideline2;
      // The guideline only has to exist; it is not stored in the binding.
      Guideline guideline2 = (Guideline) AppUtils.findViewByIdRecursive(id, rootView);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.folder_image_1;
      ImageView firstImage = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.folder_image_2;
      ImageView ivCamera = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.folder_layout;
      LinearLayout container = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.folder_title;
      TypeFaceTextView title = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (title == null) {
        break missingId;
      }

      // The root cast here throws ClassCastException if the layout root is not a ConstraintLayout.
      // That check happens only after all five lookups have succeeded.
      return new FragmentFolderSelectBinding((ConstraintLayout) rootView, firstImage, ivCamera,
          container, title);
    }
    // Turns the failed ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
