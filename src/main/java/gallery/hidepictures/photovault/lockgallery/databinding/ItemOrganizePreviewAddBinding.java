/*
 * Wraps the add tile of an organize preview, whose root is a ConstraintLayout. The content field
 * is not a child: bind passes the root itself for both fields. bind requires a BitmapImageView
 * under the root but does not keep it, and both inflate overloads end in bind.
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

import androidx.appcompat.widget.BitmapImageView;

import np.NPFog;

public final class ItemOrganizePreviewAddBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout content;

  public ItemOrganizePreviewAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrganizePreviewAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrganizePreviewAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below and requires a non-null
    // parent.
    View root = inflater.inflate(NPFog.d(2124732741), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrganizePreviewAddBinding bind(@NonNull View rootView) {
    // Checks the required child; its id is reported when it is missing.
    int id;
    missingId: {
      // The same id is the preview in ItemOrganizePreviewBinding and the ivIcon in
      // ItemStoryAddBinding.
      id = 2131362918;
      BitmapImageView ivIcon = (BitmapImageView) AppUtils.findViewByIdRecursive(2131362918, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      // The cast happens only after the child check passes, so a missing child is reported before
      // a wrong root class is noticed.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      return new ItemOrganizePreviewAddBinding((ConstraintLayout) rootView, constraintLayout);
    }
    // Only reachable when ivIcon was null, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
