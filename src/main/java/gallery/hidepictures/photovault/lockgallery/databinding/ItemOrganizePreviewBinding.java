/*
 * Wraps an organize preview tile whose root is a ConstraintLayout and holds three children found
 * by id. The container field is the root itself, not a separate child. bind checks the three ids
 * in ascending order and throws on the first missing one, and both inflate overloads end in bind.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.widget.BitmapImageView;

import np.NPFog;

public final class ItemOrganizePreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final BitmapImageView preview;

  /**
   * Holds the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout container;

  public ItemOrganizePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView label, @NonNull ImageView badge,
      @NonNull BitmapImageView preview, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.label = label;
    this.badge = badge;
    this.preview = preview;
    this.container = container;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrganizePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrganizePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(NPFog.d(2124732740), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrganizePreviewBinding bind(@NonNull View rootView) {
    // Checks each required child in order; the id of the first missing one is reported.
    int id;
    missingId: {
      id = 2131362422;
      AppCompatTextView label = (AppCompatTextView) AppUtils.findViewByIdRecursive(2131362422, rootView);
      if (label == null) {
        break missingId;
      }

      id = 2131362915;
      ImageView badge = (ImageView) AppUtils.findViewByIdRecursive(2131362915, rootView);
      if (badge == null) {
        break missingId;
      }

      id = 2131362918;
      // The same id is required by ItemOrganizePreviewAddBinding and ItemStoryAddBinding, so a
      // layout shared between them must keep a BitmapImageView here.
      BitmapImageView preview = (BitmapImageView) AppUtils.findViewByIdRecursive(2131362918, rootView);
      if (preview == null) {
        break missingId;
      }

      // The root is cast only after all three lookups pass; a root of another class then throws
      // ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ItemOrganizePreviewBinding((ConstraintLayout) rootView, label, badge, preview,
          container);
    }
    // If label exists but badge does not, id holds the badge id and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
