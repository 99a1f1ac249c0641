/*
 * Inflates the folder-organizing layout, checks that it holds a folder list and a title, and
 * exposes the ConstraintLayout root and the RecyclerView list. bind casts the root before any
 * lookup, so a wrong root type fails ahead of any missing-view report.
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
import androidx.recyclerview.widget.RecyclerView;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

@SuppressWarnings("all")
public final class FragmentOrganizeFolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.list_folder_organize.
   */
  @NonNull
  public final RecyclerView folderList;

  public FragmentOrganizeFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView folderList) {
    this.rootView = rootView;
    this.folderList = folderList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrganizeFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrganizeFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflated root is returned and the parent only supplies layout
    // params. Attaching below needs a non-null parent.
    View root = inflater.inflate(NPFog.d(2124732732), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrganizeFolderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // This cast runs first and throws ClassCastException for a root that is not a
      // ConstraintLayout. That failure is not covered by the missing-ID reporting below.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.list_folder_organize;
      RecyclerView folderList = (RecyclerView) AppUtils.findViewByIdRecursive(id, rootView);
      if (folderList == null) {
        break missingId;
      }

      id = R.id.title;
      // The title must be present, but the binding does not keep it.
      TypeFaceTextView title = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (title == null) {
        break missingId;
      }

      return new FragmentOrganizeFolderBinding(rootLayout, folderList);
    }
    // If the list is missing, id still holds R.id.list_folder_organize here and the title lookup
    // never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
