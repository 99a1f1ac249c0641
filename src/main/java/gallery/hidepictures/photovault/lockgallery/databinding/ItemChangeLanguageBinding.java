/*
 * Wraps a list item whose whole layout is one MyCompatRadioButton. Because the root is the only
 * view, bind has nothing to look up: it only checks the root for null and casts it.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyCompatRadioButton;

import np.NPFog;

public final class ItemChangeLanguageBinding implements ViewBinding {
   @NonNull
   public final MyCompatRadioButton rootView;

   public ItemChangeLanguageBinding(@NonNull MyCompatRadioButton rootView) {
      this.rootView = rootView;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ItemChangeLanguageBinding bind(@NonNull View rootView) {
      // The check is needed at runtime because the @NonNull annotation does not stop a null
      // argument.
      if (rootView == null) {
         throw new NullPointerException("rootView");
      }

      // Any other root type throws ClassCastException here.
      MyCompatRadioButton view = (MyCompatRadioButton) rootView;

      return new ItemChangeLanguageBinding(view);
   }

   @NonNull
   public static ItemChangeLanguageBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated unattached with the layout id from NPFog.d. When attachToParent is true, parent
      // must be non-null for the add below.
      View view = inflater.inflate(NPFog.d(2124732707), parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }
}
