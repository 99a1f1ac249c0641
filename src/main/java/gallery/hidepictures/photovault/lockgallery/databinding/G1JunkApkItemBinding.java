/*
 * Binds a junk-APK item layout to typed view references. Both inflate overloads inflate the layout
 * and pass its root to bind. bind looks up each required child by id and either builds the binding
 * or throws a NullPointerException naming the first id it could not find. The root must be a
 * ConstraintLayout and each child must have the type it is cast to, or a ClassCastException
 * follows. Every field is final, so a binding stays tied to the view tree it was built from.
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

import com.ga.editor.basecommon.widget.TypeFaceTextView;

import np.NPFog;

public final class G1JunkApkItemBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final ConstraintLayout contentLayout;

   @NonNull
   public final ImageView firstImage;

   @NonNull
   public final ImageView secondImage;

   @NonNull
   public final TypeFaceTextView sizeText;

   @NonNull
   public final TypeFaceTextView subtitleText;

   @NonNull
   public final TypeFaceTextView titleText;

   /**
    * Parameters come in bind's lookup order, not field order. Swapping two arguments of the same
    * type still compiles but binds the views to the wrong fields.
    */
   public G1JunkApkItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ConstraintLayout contentLayout, @NonNull TypeFaceTextView titleText, @NonNull TypeFaceTextView subtitleText, @NonNull TypeFaceTextView sizeText) {
      this.rootView = rootView;
      this.firstImage = firstImage;
      this.secondImage = secondImage;
      this.contentLayout = contentLayout;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.sizeText = sizeText;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }

   @NonNull
   public static G1JunkApkItemBinding bind(@NonNull View rootView) {
      // On leaving the block, id holds the first view that was not found.
      int id;
      // Each step sets id just before its lookup. A null result breaks out with id still naming
      // that view, and the code after the block turns it into the error message.
      missingId: {
         id = 2131362189;
         ImageView firstImage = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
         if (firstImage != null) {
            id = 2131362771;
            ImageView secondImage = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
            if (secondImage != null) {
               id = 2131362781;
               // The card must be present or bind throws, but no field keeps it.
               CardView appCardView = (CardView) AppUtils.findViewByIdRecursive(id, rootView);
               if (appCardView != null) {
                  id = 2131362870;
                  ConstraintLayout contentLayout = (ConstraintLayout) AppUtils.findViewByIdRecursive(id, rootView);
                  if (contentLayout != null) {
                     id = 2131363398;
                     TypeFaceTextView titleText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
                     if (titleText != null) {
                        id = 2131363831;
                        TypeFaceTextView subtitleText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
                        if (subtitleText != null) {
                           id = 2131363920;
                           TypeFaceTextView sizeText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
                           if (sizeText != null) {
                              // Reached only when all seven lookups return non-null. The root cast
                              // throws ClassCastException if the layout root is not a
                              // ConstraintLayout.
                              return new G1JunkApkItemBinding((ConstraintLayout) rootView, firstImage, secondImage, contentLayout, titleText, subtitleText, sizeText);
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
      // Runs only after a break. getResourceName gives the full package:type/entry name of the
      // missing id and throws Resources.NotFoundException if these resources do not know the id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static G1JunkApkItemBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the inflater has no container to take layout params from, and nothing is
      // attached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static G1JunkApkItemBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is passed with attach set to false, so the inflater can build the root's layout
      // params from it while the add is left to the next step. The layout resource comes from
      // NPFog.d with a fixed argument.
      View view = inflater.inflate(NPFog.d(2124732723), parent, false);
      if (attachToParent) {
         // If attachToParent is true, parent must not be null, or this line throws
         // NullPointerException.
         parent.addView(view);
      }
      // bind runs after the add, so a missing view throws while the inflated tree is already
      // inside parent.
      return bind(view);
   }
}
