/*
 * Holds a copy of the banners with one shown flag per banner, and registers itself as the list
 * view's listener. The list view sets each flag as its banner is first seen.
 */
package app.dispatch6;

import com.my.target.g5_2;

import java.util.ArrayList;

public final class VisibilityListener implements AdPlaylist {
   public final g5_2 adSlot;
   public final ArrayList banners;
   public final ArrayList pending;
   public final boolean[] shown;
   public final BannerListView view;

   public VisibilityListener(BannerListView view, ArrayList banners, g5_2 adSlot) {
      this.view = view;
      this.adSlot = adSlot;
      // The copy has the same size as the shown array, so indexes stay aligned even if the
      // caller's list changes.
      this.banners = new ArrayList<>(banners);
      this.shown = new boolean[banners.size()];
      this.pending = new ArrayList<>();
      view.setListener(this);
   }
}
