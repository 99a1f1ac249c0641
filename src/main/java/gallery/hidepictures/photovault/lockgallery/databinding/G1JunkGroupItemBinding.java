/*
 * Binds a junk group header row: icon, title, arrow, check image, a Lottie animation view, badge,
 * label and a divider, under a ConstraintLayout root. bind looks up ten child ids in order. The
 * left and right ConstraintLayouts must exist but are not stored. Any missing id stops the chain
 * and raises a NullPointerException that names it, and a root or child of the wrong type raises
 * ClassCastException. Both inflate overloads end in bind, so a binding is produced only for a tree
 * that passed every lookup.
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

import com.airbnb.lottie.LottieAnimationView;
import com.ga.editor.basecommon.widget.TypeFaceTextView;

import np.NPFog;

public final class G1JunkGroupItemBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final ImageView arrowImage;

   @NonNull
   public final ImageView badgeImage;

   @NonNull
   public final ImageView checkImage;

   @NonNull
   public final ImageView iconImage;

   /**
    * Only referenced here; bind starts, stops and configures no animation.
    */
   @NonNull
   public final LottieAnimationView animationView;

   /**
    * Kept as a plain View, so any view type under this id satisfies bind.
    */
   @NonNull
   public final View dividerView;

   /**
    * A plain TextView. The same id, 2131363831, is cast to TypeFaceTextView in the other junk
    * rows, so this lookup is the looser one.
    */
   @NonNull
   public final TextView labelText;

   @NonNull
   public final TypeFaceTextView titleText;

   /**
    * Arguments follow bind's lookup order minus the two unstored layouts. Same-typed images
    * swapped here would compile but go to the wrong fields.
    */
   public G1JunkGroupItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage, @NonNull TypeFaceTextView titleText, @NonNull ImageView arrowImage, @NonNull ImageView checkImage, @NonNull LottieAnimationView animationView, @NonNull ImageView badgeImage, @NonNull TextView labelText, @NonNull View dividerView) {
      this.rootView = rootView;
      this.iconImage = iconImage;
      this.titleText = titleText;
      this.arrowImage = arrowImage;
      this.checkImage = checkImage;
      this.animationView = animationView;
      this.badgeImage = badgeImage;
      this.labelText = labelText;
      this.dividerView = dividerView;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }

   @NonNull
   public static G1JunkGroupItemBinding bind(@NonNull View rootView) {
      // On leaving the block, id holds the first view that was not found.
      int id;
      // id is reassigned before each of the ten lookups, so a break leaves it at the first view
      // that came back null.
      missingId: {
         id = 2131362165;
         ImageView iconImage = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
         if (iconImage != null) {
            id = 2131362164;
            TypeFaceTextView titleText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
            if (titleText != null) {
               id = 2131362191;
               ImageView arrowImage = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
               if (arrowImage != null) {
                  id = 2131362210;
                  // Must be present for bind to succeed, though no field keeps it.
                  ConstraintLayout leftLayout = (ConstraintLayout) AppUtils.findViewByIdRecursive(id, rootView);
                  if (leftLayout != null) {
                     id = 2131362711;
                     // Required in the same way as the left layout and likewise not stored.
                     ConstraintLayout rightLayout = (ConstraintLayout) AppUtils.findViewByIdRecursive(id, rootView);
                     if (rightLayout != null) {
                        id = 2131362992;
                        ImageView checkImage = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
                        if (checkImage != null) {
                           id = 2131363208;
                           // A view of another class under this id throws ClassCastException, not
                           // the missing-view error.
                           LottieAnimationView animationView = (LottieAnimationView) AppUtils.findViewByIdRecursive(id, rootView);
                           if (animationView != null) {
                              id = 2131363756;
                              ImageView badgeImage = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
                              if (badgeImage != null) {
                                 id = 2131363831;
                                 TextView labelText = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
                                 if (labelText != null) {
                                    id = 2131364521;
                                    // No cast, so the only requirement on the divider is that a
                                    // view with this id exists.
                                    View dividerView = AppUtils.findViewByIdRecursive(id, rootView);
                                    if (dividerView != null) {
                                       // Reached only when all ten lookups are non-null; the root
                                       // must be a ConstraintLayout.
                                       return new G1JunkGroupItemBinding((ConstraintLayout) rootView, iconImage, titleText, arrowImage, checkImage, animationView, badgeImage, labelText, dividerView);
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
         break missingId;
      }
      // getResourceName throws Resources.NotFoundException for an unknown id; otherwise the
      // message carries the full resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static G1JunkGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static G1JunkGroupItemBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // The layout id comes from NPFog.d with a fixed argument, and inflation is unattached so the
      // add below is under the caller's control.
      View view = inflater.inflate(NPFog.d(2124732719), parent, false);
      if (attachToParent) {
         // With attachToParent true and parent null, this throws NullPointerException.
         parent.addView(view);
      }
      return bind(view);
   }
}
