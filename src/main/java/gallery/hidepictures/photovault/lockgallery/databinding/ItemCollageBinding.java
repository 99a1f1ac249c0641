/*
 * Binds a collage picker cell whose root is a CardView. bind finds six child views by id in a
 * fixed order and passes them to the constructor, which fills eight fields. A missing id raises a
 * NullPointerException carrying its resource name. A root that is not a CardView, or a child of
 * another type than its cast, raises ClassCastException.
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
import gallery.hidepictures.photovault.lockgallery.zl.views.SelectNumView;

import np.NPFog;

public final class ItemCollageBinding implements ViewBinding {
   @NonNull
   public final CardView rootView;

   @NonNull
   public final BitmapImageView bitmapImage;

   @NonNull
   public final ImageView firstImage;

   @NonNull
   public final SelectNumView selectNumView;

   @NonNull
   public final ImageView secondImage;

   /**
    * Held as a plain View despite its name, so bind accepts any view type under its id.
    */
   @NonNull
   public final View thirdImage;

   @NonNull
   public final ImageView thirdIv;

   /**
    * The dim mask over a picked cell (CollageMediaFileViewHolder shows it with the remove control); the
    * same view as thirdIv, the one view no other reader names (ASSUMED by its id's place after the two icons).
    */
   @NonNull
   public final ImageView overlayView;

   /**
    * Seven arguments fill eight fields, because overlayView takes the thirdIv argument a second
    * time.
    */
   public ItemCollageBinding(@NonNull CardView rootView, @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdIv, @NonNull View thirdImage, @NonNull BitmapImageView bitmapImage, @NonNull SelectNumView selectNumView) {
      this.rootView = rootView;
      this.firstImage = firstImage;
      this.secondImage = secondImage;
      this.thirdIv = thirdIv;
      // There is no separate lookup for overlayView, so the layout needs no extra id for it.
      this.overlayView = thirdIv;
      this.thirdImage = thirdImage;
      this.bitmapImage = bitmapImage;
      this.selectNumView = selectNumView;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ItemCollageBinding bind(@NonNull View rootView) {
      // On leaving the block, id holds the first view that was not found.
      int id;
      missingId: {
         // id is set before each of the six lookups, so a break leaves it at the first one that
         // returned null.
         id = 2131362902;
         ImageView firstImage = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
         if (firstImage != null) {
            id = 2131362907;
            ImageView secondImage = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
            if (secondImage != null) {
               id = 2131362953;
               ImageView thirdIv = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
               if (thirdIv != null) {
                  id = 2131363321;
                  // No cast here, matching the plain View field.
                  View thirdImage = AppUtils.findViewByIdRecursive(id, rootView);
                  if (thirdImage != null) {
                     id = 2131363326;
                     BitmapImageView bitmapImage = (BitmapImageView) AppUtils.findViewByIdRecursive(id, rootView);
                     if (bitmapImage != null) {
                        id = 2131363685;
                        SelectNumView selectNumView = (SelectNumView) AppUtils.findViewByIdRecursive(id, rootView);
                        if (selectNumView != null) {
                           // Reached only when all six lookups succeed; the root is cast to
                           // CardView and throws ClassCastException otherwise.
                           return new ItemCollageBinding((CardView) rootView, firstImage, secondImage, thirdIv, thirdImage, bitmapImage, selectNumView);
                        }
                        break missingId;
                     }
                     break missingId;
                  }
                  break missingId;
               }
               break missingId;
            }
            break missingId;
         }
         break missingId;
      }
      // getResourceName throws Resources.NotFoundException if the id is unknown; otherwise the
      // message gives the full name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ItemCollageBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemCollageBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // The layout resource comes from NPFog.d with a fixed argument and is inflated unattached.
      View view = inflater.inflate(NPFog.d(2124732764), parent, false);
      if (attachToParent) {
         // attachToParent true with a null parent throws NullPointerException here.
         parent.addView(view);
      }
      // bind runs after the add, so a failed lookup throws while the cell is already in parent.
      return bind(view);
   }
}
