/*
 * Predicate that is true for a MediumParcel whose path is in the list given to the constructor;
 * membership uses List.contains, so equals on the path strings.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import java.util.List;

import functions.FilterPredicate;

import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel;

public final class ContainsFilterPredicate implements FilterPredicate {
   public final Object paths;

   public ContainsFilterPredicate(List list) {
      this.paths = list;
   }

   @Override
   public final Object invoke(Object item) {
      String path = ((MediumParcel)item).path;
      return ((List)this.paths).contains(path);
   }
}
