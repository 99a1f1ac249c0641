/*
 * Binds a debug file-list row: six TextViews under a LinearLayout root. bind searches for them in
 * the order the constructor takes them and throws a NullPointerException with the resource name of
 * the first one missing. A root that is not a LinearLayout, or a child that is not a TextView,
 * gives ClassCastException. Both inflate overloads end in bind.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import np.NPFog;

public final class ItemDebugFileEntryBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final TextView dateText;

   @NonNull
   public final TextView nameText;

   @NonNull
   public final TextView pathText;

   @NonNull
   public final TextView sizeText;

   @NonNull
   public final TextView typeText;

   @NonNull
   public final TextView valueText;

   /**
    * All six parameters are TextViews, so swapped arguments compile silently and bind texts to the
    * wrong fields. The order must match the lookups in bind.
    */
   public ItemDebugFileEntryBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText,
         @NonNull TextView pathText, @NonNull TextView sizeText, @NonNull TextView dateText,
         @NonNull TextView typeText, @NonNull TextView valueText) {
      this.rootView = rootView;
      this.nameText = nameText;
      this.pathText = pathText;
      this.sizeText = sizeText;
      this.dateText = dateText;
      this.typeText = typeText;
      this.valueText = valueText;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return rootView;
   }

   @NonNull
   public static ItemDebugFileEntryBinding bind(@NonNull View rootView) {
      // On leaving the block, id holds the first view that was not found.
      int id;
      // This block has no break statements. When a check fails, control falls past the remaining
      // nested ifs to the end of the block, with id still set to the failed lookup, which gives
      // the same result as an explicit break.
      missingId: {
         id = 2131364169;
         TextView nameText = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
         if (nameText != null) {
            id = 2131364176;
            TextView pathText = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
            if (pathText != null) {
               id = 2131364203;
               TextView sizeText = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
               if (sizeText != null) {
                  id = 2131364204;
                  TextView dateText = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
                  if (dateText != null) {
                     id = 2131364205;
                     TextView typeText = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
                     if (typeText != null) {
                        id = 2131364290;
                        TextView valueText = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
                        if (valueText != null) {
                           // Reached only when all six lookups succeed; the root cast throws
                           // ClassCastException for a non-LinearLayout root.
                           return new ItemDebugFileEntryBinding((LinearLayout) rootView, nameText,
                               pathText, sizeText, dateText, typeText, valueText);
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached only by falling out of the block. getResourceName throws
      // Resources.NotFoundException for an id these resources lack.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ItemDebugFileEntryBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent, so nothing is attached and the root gets no container layout params.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemDebugFileEntryBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated unattached with the layout id from NPFog.d, so only the next step adds it to
      // parent.
      View view = inflater.inflate(NPFog.d(2124732767), parent, false);
      if (attachToParent) {
         // A true attachToParent with a null parent throws NullPointerException here, before bind.
         parent.addView(view);
      }
      return bind(view);
   }
}
