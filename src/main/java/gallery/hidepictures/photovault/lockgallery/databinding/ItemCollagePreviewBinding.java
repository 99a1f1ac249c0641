/*
 * Binds a collage preview item and exposes only a BitmapImageView under a ConstraintLayout root.
 * bind requires two ids in order but keeps only the second. A missing id raises a
 * NullPointerException naming it, and a wrong root or child type raises ClassCastException.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.widget.BitmapImageView;

import np.NPFog;

public final class ItemCollagePreviewBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final BitmapImageView bitmapImage;

   /**
    * One child field only; firstIv is checked in bind but not passed here.
    */
   public ItemCollagePreviewBinding(@NonNull ConstraintLayout rootView,
         @NonNull BitmapImageView bitmapImage) {
      this.rootView = rootView;
      this.bitmapImage = bitmapImage;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return rootView;
   }

   @NonNull
   public static ItemCollagePreviewBinding bind(@NonNull View rootView) {
      // On leaving the block, id holds the first view that was not found.
      int id;
      // id is updated before each lookup, so a break leaves the id that returned null.
      missingId: {
         id = 2131362902;
         // Must exist for bind to succeed. Its id equals firstImage's in ItemCollageBinding, but
         // here the reference is dropped after the check.
         ImageView firstIv = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
         if (firstIv != null) {
            id = 2131362918;
            // This id differs from the one ItemCollageBinding uses for its bitmapImage.
            BitmapImageView bitmapImage = (BitmapImageView) AppUtils.findViewByIdRecursive(id, rootView);
            if (bitmapImage != null) {
               // Reached only when both lookups succeed; the root must be a ConstraintLayout.
               return new ItemCollagePreviewBinding((ConstraintLayout) rootView, bitmapImage);
            }
            break missingId;
         }
         break missingId;
      }
      // Runs only after a break and names the view that was not found.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ItemCollagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemCollagePreviewBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated unattached with the NPFog.d layout id. A true attachToParent needs a non-null
      // parent for the add.
      View view = inflater.inflate(NPFog.d(2124732765), parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      // bind runs after any add, so a failed lookup throws with the view already attached.
      return bind(view);
   }
}
