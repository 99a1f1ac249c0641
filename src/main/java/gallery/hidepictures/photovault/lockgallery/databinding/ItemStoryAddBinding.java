/*
 * Wraps the add card of a story list, whose root is a CardView, and exposes only that root. bind
 * requires three children, an ImageView, a BitmapImageView and a TypeFaceTextView, checked in
 * ascending id order. It keeps none of them, and both inflate overloads end in bind.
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
import androidx.cardview.widget.CardView;

import androidx.appcompat.widget.BitmapImageView;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class ItemStoryAddBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public ItemStoryAddBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoryAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoryAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(NPFog.d(2124732739), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoryAddBinding bind(@NonNull View rootView) {
    // Checks each required child in order; the id of the first missing one is reported.
    int id;
    missingId: {
      id = 2131362879;
      // Each lookup here only enforces presence and type; a view of another class throws
      // ClassCastException.
      ImageView ivAdd = (ImageView) AppUtils.findViewByIdRecursive(2131362879, rootView);
      if (ivAdd == null) {
        break missingId;
      }

      id = 2131362918;
      // The same id is required as a BitmapImageView by both organize preview bindings.
      BitmapImageView ivIcon = (BitmapImageView) AppUtils.findViewByIdRecursive(2131362918, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = 2131364278;
      // The same id is the tvStoryCount view that ItemListStoryBinding stores as text.
      TypeFaceTextView tvTitle = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364278, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all three checks pass; a root that is not a CardView throws
      // ClassCastException here.
      return new ItemStoryAddBinding((CardView) rootView);
    }
    // If ivAdd and ivIcon are found but tvTitle is not, id holds the tvTitle id and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
