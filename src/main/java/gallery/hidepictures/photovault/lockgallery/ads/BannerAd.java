/*
 * Base class for one banner ad slot that keeps two generations of banner. The pending ad and view
 * are loading or loaded but not yet shown; the current ad and view are on screen. loadAd starts a
 * request only when the slot is enabled, nothing is pending and the load interval has passed, and
 * a successful load stores the view as pending and posts a BannerLoadedEvent. showAd later
 * promotes the pending pair to current, destroying the old ad, and attaches the view to a
 * container with theme colours. destroy releases both ads and resets all state.
 */
package gallery.hidepictures.photovault.lockgallery.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.ADRequestList;

import java.util.ArrayList;

import app.favorite.BannerLoadedEvent;
import app.callbacks4.ViewListener;
import admodel.AdError;
import admodel.AdItem;
import admodel.AdLoadResult;
import adview.BannerAdView;
import config.ConfigStore;
import org.greenrobot.eventbus.EventBus;
import app.helpers.DocumentFileUtils;

public abstract class BannerAd {
   /**
    * Start time of the last load request, in milliseconds. Zero means the next loadAd is not held
    * back; a failed load, destroy, and showAd with nothing to show all reset it to zero.
    */
   public long lastLoadTime;
   /**
    * Ad behind the view on screen. It is destroyed when a newer ad replaces it or in destroy.
    */
   public BannerAdView currentAd;
   /**
    * Ad whose request is in flight or loaded but not yet shown. While set, loadAd starts nothing
    * new.
    */
   public BannerAdView pendingAd;
   public View currentView;
   /**
    * View delivered by onAdLoaded and waiting for showAd. While set, loadAd returns at once.
    */
   public View pendingView;

   public abstract String getAdName();

   public abstract ArrayList<AdItem> getAdList(Activity activity);

   public abstract boolean isAdEnabled(Activity activity);

   /**
    * Synchronized on the instance, so concurrent callers cannot both pass the pending checks and
    * start two requests.
    */
   public final synchronized void loadAd(Activity activity, int delay) {
      if (activity != null) {
         if (isAdEnabled(activity)) {
            if (this.pendingView != null) return;

            if (this.pendingAd == null) {
               // reload only after the configured interval (30s by default) has passed
               boolean isLoadTimeOut = false;
               long totalTime = System.currentTimeMillis() - this.lastLoadTime;
               // With the default 30000 ms, a call 12 s after the last load gives totalTime 12000
               // < 30000 and loads nothing. With lastLoadTime 0, totalTime is the whole epoch
               // time, so the request starts. A negative configured value falls back to 30000.
               int configuredDelay = ConfigStore.getInt(activity, null, "banner_load_interval", 30000);
               if (configuredDelay < 0) {
                  configuredDelay = 30000;
               }
               if (totalTime >= (long) configuredDelay) {
                  isLoadTimeOut = true;
               }

               if (isLoadTimeOut) {
                  ADRequestList adRequestList = new ADRequestList(new ViewListener() {
                     @Override
                     public void onAdClosed() {
                        BannerAd.this.getAdName();
                     }

                     @Override
                     public void onAdLoadFailed(AdError error) {
                        // Clearing both fields after a failure lets the next loadAd retry at once
                        // instead of waiting out the interval.
                        BannerAd.this.lastLoadTime = 0L;
                        BannerAd.this.pendingAd = null;
                        error.toString();
                     }

                     @Override
                     public void onAdClicked(Context context, AdLoadResult result) {
                        getAdName();
                     }

                     @Override
                     public void onAdLoaded(View view) {
                        // The view only becomes pending here; it appears on screen only when
                        // showAd runs. The event carries loadAd's delay argument to subscribers.
                        if (view != null) {
                           getAdName();
                           pendingView = view;
                           EventBus.getDefault().post(new BannerLoadedEvent(delay));
                        }
                     }
                  });
                  adRequestList.addAll(getAdList(activity));
                  BannerAdView bannerAdView = new BannerAdView();
                  bannerAdView.adCallback = new BannerAdView.AdCallback(bannerAdView);
                  // pendingAd is set before loading starts, so calls made during the load return
                  // at the check above.
                  this.pendingAd = bannerAdView;
                  bannerAdView.load(activity, adRequestList);
                  // The timestamp marks when the request started, not when it completed.
                  this.lastLoadTime = System.currentTimeMillis();
                  DocumentFileUtils.formatDate(this.lastLoadTime, "yyyy-MM-dd HH:mm:ss");
               }
            }
         }
      }
   }

   public final void showAd(Activity activity, int gravity, LinearLayout parent, boolean isDarkTheme) {
      // With the slot disabled, any banner already in the container is removed.
      if (!isAdEnabled(activity)) {
         if (parent.getChildCount() > 0) {
            parent.removeAllViews();
         }

      } else {
         View adView = this.pendingView;
         if (adView != null || this.currentView != null) {

            try {
               // a freshly loaded banner replaces the one shown so far
               if (adView != null) {
                  this.currentView = adView;
                  this.pendingView = null;
                  // The old ad is destroyed and swapped only when a pending ad object exists; the
                  // view swap above happens regardless.
                  if (this.pendingAd != null) {
                     if (this.currentAd != null) {
                        BannerAdView oldAd = this.currentAd;
                        oldAd.destroy(activity);
                     }

                     this.currentAd = this.pendingAd;
                     this.pendingAd = null;
                  }
               }

               if ((adView = this.currentView) != null) {
                  if (adView != null) {
                     // A view can have only one parent, so it is detached from its previous
                     // container first. removeAllViews empties that whole container.
                     ViewGroup oldParent = (ViewGroup) adView.getParent();
                     if (oldParent != null) {
                        oldParent.removeAllViews();
                     }
                  }

                  parent.removeAllViews();
                  parent.addView(this.currentView);
                  // Known child views, looked up by id, are recoloured only if present.
                  // isDarkTheme picks between two colours for each.
                  if (this.currentView.findViewById(2131361904) != null) {
                     this.currentView.findViewById(2131361904)
                           .setBackgroundColor(activity.getResources()
                           .getColor(isDarkTheme ? 2131099649 : 2131099653));
                  }

                  if (this.currentView.findViewById(2131361905) != null) {
                     TextView titleView = (TextView) this.currentView.findViewById(2131361905);
                     titleView.setTextColor(activity.getResources()
                           .getColor(isDarkTheme ? 2131100925 : 2131099648));
                  }

                  if (this.currentView.findViewById(2131361892) != null) {
                     TextView textView = (TextView) this.currentView.findViewById(2131361892);
                     textView.setTextColor(activity.getResources()
                           .getColor(isDarkTheme ? 2131099651 : 2131099652));
                  }
               }
            } catch (Exception e) {
               // Errors while attaching or recolouring are printed and swallowed. A
               // pending-to-current swap made before the error stays in place.
               e.printStackTrace();
            }

         } else {
            // With no banner loaded or shown, the interval is reset so the next loadAd can request
            // one immediately.
            this.lastLoadTime = 0L;
         }
      }
   }

   /**
    * Each ad is destroyed before its field is cleared. Both views are dropped, and lastLoadTime 0
    * lets the next loadAd start immediately.
    */
   public final void destroy(Activity activity, int gravity) {
      if (this.currentAd != null) {
         BannerAdView ad = this.currentAd;
         ad.destroy(activity);
         this.currentAd = null;
      }

      if (this.pendingAd != null) {
         BannerAdView ad = this.pendingAd;
         ad.destroy(activity);
         this.pendingAd = null;
      }

      this.lastLoadTime = (long) 0;
      this.currentView = null;
      this.pendingView = null;
   }
}
