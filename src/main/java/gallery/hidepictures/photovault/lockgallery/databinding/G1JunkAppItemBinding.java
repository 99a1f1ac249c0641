/*
 * Binds an expandable junk-app row: a ConstraintLayout root holding an ExpandableLayout, a
 * RecyclerView, two images and three text views. bind searches for nine ids in a fixed order. Two
 * of them, the card and the content layout, must be present but are not stored. The first id that
 * yields null stops the chain and is named in a NullPointerException, while a wrong view type
 * gives ClassCastException. Both inflate overloads end in bind, so every binding they return has
 * passed all nine lookups.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ga.editor.basecommon.widget.TypeFaceTextView;

import np.NPFog;

import phone.cleaner.framework.widget.ExpandableLayout;

public final class G1JunkAppItemBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final ExpandableLayout expandableLayout;

   @NonNull
   public final ImageView firstImage;

   @NonNull
   public final TypeFaceTextView firstText;

   /**
    * The binding only holds this reference and sets no adapter or layout manager on it.
    */
   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public final ImageView secondImage;

   @NonNull
   public final TypeFaceTextView secondText;

   @NonNull
   public final TypeFaceTextView thirdText;

   /**
    * Constructor order follows the lookup order in bind, expandable layout and list first.
    * Same-typed views swapped here would compile but land in the wrong fields.
    */
   public G1JunkAppItemBinding(@NonNull ConstraintLayout rootView, @NonNull ExpandableLayout expandableLayout, @NonNull RecyclerView recyclerView, @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull TypeFaceTextView firstText, @NonNull TypeFaceTextView secondText, @NonNull TypeFaceTextView thirdText) {
      this.rootView = rootView;
      this.expandableLayout = expandableLayout;
      this.recyclerView = recyclerView;
      this.firstImage = firstImage;
      this.secondImage = secondImage;
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }

   @NonNull
   public static G1JunkAppItemBinding bind(@NonNull View rootView) {
      // On leaving the block, id holds the first view that was not found.
      int id;
      missingId: {
         // The container and the list come first. After them come the ids shared with
         // G1JunkApkItemBinding, plus 2131364294 for the third text.
         id = 2131362155;
         ExpandableLayout expandableLayout = (ExpandableLayout) AppUtils.findViewByIdRecursive(id, rootView);
         if (expandableLayout != null) {
            id = 2131362154;
            // The RecyclerView is cast without checking its type, so a different view under this
            // id throws ClassCastException rather than the missing-view error.
            RecyclerView recyclerView = (RecyclerView) AppUtils.findViewByIdRecursive(id, rootView);
            if (recyclerView != null) {
               id = 2131362189;
               ImageView firstImage = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
               if (firstImage != null) {
                  id = 2131362771;
                  ImageView secondImage = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
                  if (secondImage != null) {
                     id = 2131362781;
                     // The card must exist for bind to succeed, but no field keeps it.
                     CardView appCardView = (CardView) AppUtils.findViewByIdRecursive(id, rootView);
                     if (appCardView != null) {
                        id = 2131362870;
                        // Like the card, this layout is required to be present, and the binding
                        // drops the reference.
                        ConstraintLayout contentLayout = (ConstraintLayout) AppUtils.findViewByIdRecursive(id, rootView);
                        if (contentLayout != null) {
                           id = 2131363398;
                           TypeFaceTextView firstText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
                           if (firstText != null) {
                              id = 2131363831;
                              TypeFaceTextView secondText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
                              if (secondText != null) {
                                 id = 2131364294;
                                 TypeFaceTextView thirdText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
                                 if (thirdText != null) {
                                    // Reached only when all nine lookups are non-null; the root
                                    // must be a ConstraintLayout or the cast throws.
                                    return new G1JunkAppItemBinding((ConstraintLayout) rootView, expandableLayout, recyclerView, firstImage, secondImage, firstText, secondText, thirdText);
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
               break missingId;
            }
            break missingId;
         }
         break missingId;
      }
      // id here is the one whose lookup broke out of the block, so the message names exactly one
      // missing view even if several are absent.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static G1JunkAppItemBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent, so the root gets no layout params from a container and stays detached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static G1JunkAppItemBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // The layout resource comes from NPFog.d with a fixed argument. It is inflated unattached,
      // and the add is done by hand below.
      View view = inflater.inflate(NPFog.d(2124732717), parent, false);
      if (attachToParent) {
         // parent must be non-null when attachToParent is true, or this throws
         // NullPointerException.
         parent.addView(view);
      }
      // bind runs after the add, so a failed lookup throws with the view already in parent.
      return bind(view);
   }
}
