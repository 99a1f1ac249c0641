/*
 * Hosts a horizontal list of banners snapped by a helper, and reports each banner the first time
 * it is really seen. When scrolling stops, onMovingStop takes the visible range from the layout
 * manager and drops edge items that are less than half visible. For each remaining position not
 * yet marked in the listener's shown array, it marks the position and sends country and "show"
 * stats through that banner's tracker. The listener is cast to VisibilityListener.
 */
package app.dispatch6;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class BannerListView extends FrameLayout implements CrumbClickListener.MoveStopListener {
   public AdPlaylist listener;
   public final CrumbClickListener recyclerView;
   public final com.my.target.z0_2 layoutManager;
   public final LockFlow snapHelper;

   public BannerListView(Context context) {
      super(context);
      this.recyclerView = new CrumbClickListener(context, null);
      // Orientation 0 is horizontal in LinearLayoutManager.
      com.my.target.z0_2 manager = new com.my.target.z0_2(context, 0, false);
      manager.a = this;
      this.recyclerView.setLayoutManager(manager);
      this.layoutManager = manager;
      this.snapHelper = new LockFlow();
      this.snapHelper.attachToRecyclerView(this.recyclerView);
      this.recyclerView.setHasFixedSize(true);
      this.recyclerView.setMoveStopListener(this);
      // -1 is MATCH_PARENT, so the list fills this frame.
      this.addView(this.recyclerView, new FrameLayout.LayoutParams(-1, -1));
   }

   @Override
   public final void onMovingStop() {
      if (this.listener != null) {
         LinearLayoutManager manager = this.layoutManager;
         int first = manager.findFirstVisibleItemPosition();
         int last = manager.findLastVisibleItemPosition();
         // Either index is -1 when no item is laid out, and then nothing is reported.
         if (first >= 0 && last >= 0) {
            // edge items count only when at least half visible
            if (com.my.target.k_2.a(manager.findViewByPosition(first)) < 50.0F) {
               ++first;
            }

            if (com.my.target.k_2.a(manager.findViewByPosition(last)) < 50.0F) {
               --last;
            }

            // Trimming can cross the ends. With first and last both 3 and that item under half
            // visible, first becomes 4 and last becomes 2, so nothing is reported.
            if (first <= last) {
               int[] positions;
               if (first == last) {
                  positions = new int[]{first};
               } else {
                  // For first 2 and last 5 this fills positions with 2, 3, 4, 5.
                  int count = last - first + 1;
                  positions = new int[count];
                  for (int i = 0; i < count; i++) {
                     positions[i] = first;
                     ++first;
                  }
               }

               VisibilityListener visibilityListener = (VisibilityListener) this.listener;
               for (int i = 0; i < positions.length; ++i) {
                  int position = positions[i];
                  if (position >= 0) {
                     boolean[] shown = visibilityListener.shown;
                     // The shown flags make each position report at most once for the life of the
                     // listener, and positions past the array are skipped.
                     if (position < shown.length && !shown[position]) {
                        shown[position] = true;
                        Banner2 banner = (Banner2) visibilityListener.banners.get(position);
                        View adView = visibilityListener.adSlot.d;
                        Context context = adView.getContext();
                        String countryCode = CountryUtils.getCode(context);
                        if (countryCode != null) {
                           LocaleFormatFactory.sendCountryStat(banner.tracker, countryCode, context);
                        }

                        LocaleFormatFactory.sendStat(banner.tracker, "show", 1, context);
                     }
                  }
               }
            }
         }
      }
   }

   public void setAdapter(BannerAdapter adapter) {
      this.recyclerView.setAdapter(adapter);
   }

   public void setListener(AdPlaylist listener) {
      this.listener = listener;
   }
}
