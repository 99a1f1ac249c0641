/*
 * One comparator class serves several element types, and sortKind, fixed at construction, picks
 * both the type and the key. Kind 0 compares VastAd by adPriority, 1 compares LinearEntry by
 * order, 2 compares Strings, 3 compares Medium by getDeletedTS in reverse, and any other value
 * compares b_2 by h.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.VastAd;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.LinearEntry;

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;

import java.util.Comparator;

import me.selnotec.imaging.utils.b_2;

import app.sort.LongCompare;

public final class SortComparator implements Comparator {
   public final int sortKind;

   public SortComparator(final int sortKind) {
      this.sortKind = sortKind;
   }

   @Override
   public final int compare(final Object first, final Object second) {
      // Elements are cast without checks, so sorting items of a type that does not match sortKind
      // throws ClassCastException.
      switch (this.sortKind) {
         case 0:
            return LongCompare.compare(((VastAd) first).adPriority, ((VastAd) second).adPriority);
         case 1:
            return LongCompare.compare(((LinearEntry) first).order, ((LinearEntry) second).order);
         case 2:
            return LongCompare.compare((String) first, (String) second);
         case 3: {
            Medium medium = (Medium) first;
            // Newest deletion first
            return Long.compare(((Medium) second).getDeletedTS(), medium.getDeletedTS());
         }
         default:
            // Any sortKind outside 0 to 3, negatives included, lands here; for example new
            // SortComparator(7) compares b_2 objects by h.
            return LongCompare.compare(((b_2) first).h, ((b_2) second).h);
      }
   }
}
