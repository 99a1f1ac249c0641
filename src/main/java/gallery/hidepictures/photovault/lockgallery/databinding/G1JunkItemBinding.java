/*
 * Gives typed access to the views of a junk item row: icon, check image, label and size text under
 * a ConstraintLayout root. bind looks up five ids in order and also requires a content layout it
 * does not keep. The first absent id is reported in a NullPointerException, and a root or child of
 * the wrong type gives ClassCastException.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ga.editor.basecommon.widget.TypeFaceTextView;

import np.NPFog;

public final class G1JunkItemBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final ImageView checkImage;

   @NonNull
   public final ImageView iconImage;

   /**
    * Typed as a plain TextView, while id 2131363398 is looked up as a TypeFaceTextView in the
    * other junk rows.
    */
   @NonNull
   public final TextView labelText;

   @NonNull
   public final TypeFaceTextView sizeText;

   /**
    * Parameter order matches the lookup order in bind, minus the unstored content layout.
    */
   public G1JunkItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage, @NonNull ImageView checkImage, @NonNull TextView labelText, @NonNull TypeFaceTextView sizeText) {
      this.rootView = rootView;
      this.iconImage = iconImage;
      this.checkImage = checkImage;
      this.labelText = labelText;
      this.sizeText = sizeText;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }

   @NonNull
   public static G1JunkItemBinding bind(@NonNull View rootView) {
      // On leaving the block, id holds the first view that was not found.
      int id;
      // Each lookup first sets id, so breaking out leaves id at the view that came back null.
      missingId: {
         id = 2131362189;
         ImageView iconImage = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
         if (iconImage != null) {
            id = 2131362771;
            ImageView checkImage = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
            if (checkImage != null) {
               id = 2131362870;
               // Required to exist, but the binding keeps no field for it.
               ConstraintLayout contentLayout = (ConstraintLayout) AppUtils.findViewByIdRecursive(id, rootView);
               if (contentLayout != null) {
                  id = 2131363398;
                  TextView labelText = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
                  if (labelText != null) {
                     id = 2131363831;
                     TypeFaceTextView sizeText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
                     if (sizeText != null) {
                        // Reached only when all five lookups succeed; the root cast throws
                        // ClassCastException for a non-ConstraintLayout root.
                        return new G1JunkItemBinding((ConstraintLayout) rootView, iconImage, checkImage, labelText, sizeText);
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
      // Runs only after a break; getResourceName turns the failed id into its package:type/entry
      // name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static G1JunkItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static G1JunkItemBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated without attaching so the next lines alone decide the add.
      View view = inflater.inflate(NPFog.d(2124732712), parent, false);
      if (attachToParent) {
         // parent must be non-null here, or NullPointerException.
         parent.addView(view);
      }
      return bind(view);
   }
}
