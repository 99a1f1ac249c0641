/*
 * Gives typed access to the views of a junk app-file row. inflate creates the layout and hands its
 * root to bind. bind finds two images and two text views by id, and it also requires a content
 * layout that it does not keep. It fails with a NullPointerException naming the first absent id,
 * and a root that is not a ConstraintLayout ends in ClassCastException.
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

import com.ga.editor.basecommon.widget.TypeFaceTextView;

import np.NPFog;

public final class G1JunkAppFileItemBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final ImageView checkImage;

   @NonNull
   public final ImageView iconImage;

   @NonNull
   public final TypeFaceTextView nameText;

   @NonNull
   public final TypeFaceTextView sizeText;

   /**
    * Argument order is icon, check, name, size, the order in which bind finds them.
    */
   public G1JunkAppFileItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage, @NonNull ImageView checkImage, @NonNull TypeFaceTextView nameText, @NonNull TypeFaceTextView sizeText) {
      this.rootView = rootView;
      this.iconImage = iconImage;
      this.checkImage = checkImage;
      this.nameText = nameText;
      this.sizeText = sizeText;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }

   @NonNull
   public static G1JunkAppFileItemBinding bind(@NonNull View rootView) {
      // On leaving the block, id holds the first view that was not found.
      int id;
      // A null lookup breaks out with id still holding the view just searched for. The code after
      // the block turns that id into a resource name for the message.
      missingId: {
         // The five ids here are the same values as the first five lookups in G1JunkItemBinding,
         // so these item layouts share child ids.
         id = 2131362189;
         ImageView iconImage = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
         if (iconImage != null) {
            id = 2131362771;
            ImageView checkImage = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
            if (checkImage != null) {
               id = 2131362870;
               // This view must exist for bind to succeed, yet the binding stores no reference to
               // it.
               ConstraintLayout contentLayout = (ConstraintLayout) AppUtils.findViewByIdRecursive(id, rootView);
               if (contentLayout != null) {
                  id = 2131363398;
                  TypeFaceTextView nameText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
                  if (nameText != null) {
                     id = 2131363831;
                     TypeFaceTextView sizeText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
                     if (sizeText != null) {
                        // Reached only when all five lookups succeeded; the root cast throws
                        // ClassCastException on any root type other than ConstraintLayout.
                        return new G1JunkAppFileItemBinding((ConstraintLayout) rootView, iconImage, checkImage, nameText, sizeText);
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
      // getResourceName throws Resources.NotFoundException for an id these resources do not
      // contain, in place of the NullPointerException below.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static G1JunkAppFileItemBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent and no attachment.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static G1JunkAppFileItemBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates unattached so that the next step alone decides whether to add the view to parent.
      View view = inflater.inflate(NPFog.d(2124732716), parent, false);
      if (attachToParent) {
         // A true attachToParent with a null parent throws NullPointerException here, before bind
         // runs.
         parent.addView(view);
      }
      return bind(view);
   }
}
