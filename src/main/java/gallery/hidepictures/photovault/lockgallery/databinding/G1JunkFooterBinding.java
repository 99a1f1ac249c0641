/*
 * Wraps a footer layout whose root is a ConstraintLayout and that exposes no child views. bind
 * only checks the root for null and casts it.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import np.NPFog;

public final class G1JunkFooterBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   public G1JunkFooterBinding(@NonNull ConstraintLayout rootView) {
      this.rootView = rootView;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }

   @NonNull
   public static G1JunkFooterBinding bind(@NonNull View rootView) {
      // The check is explicit because @NonNull is not enforced at runtime; the message names the
      // parameter.
      if (rootView == null) {
         throw new NullPointerException("rootView");
      }

      // A root of any other type fails here with ClassCastException.
      return new G1JunkFooterBinding((ConstraintLayout) rootView);
   }

   @NonNull
   public static G1JunkFooterBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static G1JunkFooterBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates unattached and adds by hand only when asked, so a true attachToParent needs a
      // non-null parent.
      View view = inflater.inflate(NPFog.d(2124732718), parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }
}
