/*
 * Callback for a PrivateListFragment. A true argument makes the fragment reload its folders via
 * loadFolders(false), a false one does nothing, and Unit is returned either way.
 */
package gallery.hidepictures.photovault.lockgallery.activities;

import kotlin.Unit;
import functions.FilterPredicate;
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment;

public final class PrivateListRefreshCallback implements FilterPredicate {
   public final PrivateListFragment fragment;

   public PrivateListRefreshCallback(PrivateListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object obj) {
      // The argument must be a non-null Boolean; anything else throws on the cast or on unboxing.
      if (((Boolean) obj).booleanValue()) {
         this.fragment.loadFolders(false);
      }

      return Unit.INSTANCE;
   }
}
