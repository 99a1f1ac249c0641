/*
 * Holds the ad network tables and the ad cleanup for an activity. For each ad kind (reward,
 * interstitial, banner, native), three arrays run in parallel by index: a network name, a string
 * of quoted, comma-separated slot keys, and an enabled flag. The key strings are built at class
 * load by joinQuoted. Each order field is a JSON-style array string that starts as "[]".
 * destroyAds detaches and releases each banner listed in BannerHelper.order and then the exit-card
 * ad, while getBannerDebugConfig returns the banner order, or a fixed key list when the debug
 * preferences ask for one.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.compat.DispatchAdapter;
import app.events.ErrorLogger;
import app.util3.ActivityStack;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.ads.AdState;
import gallery.hidepictures.photovault.lockgallery.ads.BannerHelper;
import gallery.hidepictures.photovault.lockgallery.ads.BaseBannerAd;
import gallery.hidepictures.photovault.lockgallery.ads.ExitCardHelper;

import java.util.Iterator;

import logging.Logger2;

public final class AdConfig {

   /**
    * Index i here matches index i of rewardConfigs and rewardEnabled, and all three arrays have
    * three entries.
    */
   public static final String[] rewardNetworks = new String[]{"Admob","Fan","VK"};
   /**
    * Each entry is the inner part of a JSON string array, without brackets; joinQuoted gives the
    * same shape, e.g. {"vk","vk-b"} becomes "vk","vk-b".
    */
   public static final String[] rewardConfigs = new String[]{"\"a-v-h\", \"a-v-r\"", "\"f-v-h\",\"f-v-r\"", joinQuoted(new String[]{"vk", "vk-b", "vk-nbn", "vk-"})};
   public static final boolean[] rewardEnabled = new boolean[]{false, false, false};
   /**
    * Six networks, aligned by index with interstitialConfigs and interstitialEnabled.
    */
   public static final String[] interstitialNetworks = new String[]{"Admob", "Fan", "VK", "Self", "Smaato", "AdManager"};
   /**
    * Not final, so it can be replaced at run time; the literal "[]" stands for the empty list.
    */
   public static String interstitialOrder = "[]";
   public static final String[] interstitialConfigs = new String[]{
           joinQuoted(new String[]{"a-b-h", "a-b-m", "a-b-r", "a-b-x", "a-n-h", "a-n-m", "a-n-r", "a-n-x", "a-i-h", "a-i-m", "a-i-r", "a-s-h", "a-s-m", "a-s-r", "a-i-x", "a-v-h", "a-v-m", "a-v-r", "a-v-x", "am1-b-", "am1-nb-", "am1-i-", "am1-v-"})
           , "\"f-n-h\""
           , joinQuoted(new String[]{"vk", "vk-b", "vk-nbn", "vk-"})
           , "\"s\""
           , "\"smt-b\",\"smt-n\",\"smt-v\",\"smt-i\""
           , joinQuoted(new String[]{"am-b-h", "am-b-m", "am-b-r", "am-n-h", "am-n-m", "am-n-r", "am-s-h", "am-s-m", "am-s-r", "am-i-h", "am-i-m", "am-i-r", "am-v-h", "am-v-m", "am-v-r", "ad_m-b-", "ad_m-n-", "ad_m-nb-", "ad_m-i-", "ad_m-v-", "ad_m-o-", "ad_m-"})
         };

   public static final boolean[] interstitialEnabled = new boolean[]{false, false, false, false, false, false};
   /**
    * Seven entries, aligned by index with bannerConfigs and bannerEnabled.
    */
   public static final String[] bannerNetworks = new String[]{"Admob", "Fan", "VK", "admob-banner", "fan-banner", "Self", "AdManager"};

   /**
    * getBannerDebugConfig reads this and turns the literal "[]" into an empty string.
    */
   public static String bannerOrder = "[]";
   public static final String[] bannerConfigs = new String[]{
           joinQuoted(new String[]{"a-b-h", "a-b-m", "a-b-r", "a-b-x",
                            "a-n-h", "a-n-m", "a-n-r", "a-n-x",
                            "a-i-h", "a-i-m", "a-i-r",
                            "a-s-h", "a-s-m", "a-s-r",
                            "a-i-x",
                            "a-v-h", "a-v-m", "a-v-r", "a-v-x",
                            "am1-b-", "am1-nb-", "am1-i-", "am1-v-"})
                    , "\"f-n-h\", \"f-n-m\", \"f-n-r\""
                    , joinQuoted(new String[]{"vk", "vk-b", "vk-nbn", "vk-"})
                    , "\"a-b-h\", \"a-b-m\", \"a-b-r\""
                    , "\"f-b-h\", \"f-b-m\""
                    , "\"s\""
                    , joinQuoted(new String[]{"am-b-h", "am-b-m", "am-b-r",
                            "am-n-h", "am-n-m", "am-n-r",
                            "am-s-h", "am-s-m", "am-s-r",
                            "am-i-h", "am-i-m", "am-i-r",
                            "am-v-h", "am-v-m", "am-v-r",
                            "ad_m-b-", "ad_m-n-", "ad_m-nb-", "ad_m-i-", "ad_m-v-", "ad_m-o-", "ad_m-"})};

   public static final boolean[] bannerEnabled = new boolean[]{false, false, false, false, false, false, false};
   /**
    * Six entries, aligned by index with nativeConfigs and nativeEnabled.
    */
   public static final String[] nativeNetworks = new String[]{"Admob", "Fan", "VK", "Smaato", "Pangle", "AdManager"};
   public static final String[] nativeConfigs = new String[]{
           joinQuoted(new String[]{"a-b-h", "a-b-m", "a-b-r", "a-b-x", "a-n-h", "a-n-m", "a-n-r", "a-n-x", "a-i-h", "a-i-m", "a-i-r", "a-s-h", "a-s-m", "a-s-r", "a-i-x", "a-v-h", "a-v-m", "a-v-r", "a-v-x", "am1-b-", "am1-nb-", "am1-i-", "am1-v-"}),
           "\"f-i-h\",\"f-i-r\""
           , joinQuoted(new String[]{"vk", "vk-b", "vk-nbn", "vk-"})
           , "\"smt-i\""
           , "\"pg-i\""
           , joinQuoted(new String[]{"am-b-h", "am-b-m", "am-b-r", "am-n-h", "am-n-m", "am-n-r", "am-s-h", "am-s-m", "am-s-r", "am-i-h", "am-i-m", "am-i-r", "am-v-h", "am-v-m", "am-v-r", "ad_m-b-", "ad_m-n-", "ad_m-nb-", "ad_m-i-", "ad_m-v-", "ad_m-o-", "ad_m-"})};

   public static final boolean[] nativeEnabled = new boolean[]{false, false, false, false, false, false};
   public static String nativeOrder = "[]";
   /**
    * The nine keys that getBannerDebugConfig emits, in this order, when the debugBanner preference
    * is 1.
    */
   public static final String[] debugBannerKeys = new String[]{"a-n-h", "a-n-m", "a-n-r", "a-n-x", "vk-nbn", "vk-", "vk-n-", "vk-nbn-", "vk-nb-"};

   /**
    * Releases the ads shown in an activity. Banners are released only while ActivityStack reports
    * the activity alive, and the exit-card ad is always handled. A null activity does nothing.
    */
   public static void destroyAds(Activity activity) {
      if (activity == null) {
         return;
      }

      // failures while releasing the banner ads are only logged
      try {
         // For an activity that is no longer alive, banner release and the loading-dialog reset
         // are both skipped.
         if (ActivityStack.isAlive(activity)) {
            // Walks every ad id in BannerHelper.order; each id maps to one BaseBannerAd helper.
            Iterator<Integer> iterator = BannerHelper.order.iterator();
            while (iterator.hasNext()) {
               int adId = iterator.next().intValue();
               BaseBannerAd ad = BannerHelper.INSTANCE.getAdHelper(adId);
               View adView = ad.adView;
               if (adView != null) {
                  ViewGroup parent = (ViewGroup) adView.getParent();
                  if (parent != null) {
                     // Detaches the ad view by clearing its parent container, which also removes
                     // any other children of that container.
                     parent.removeAllViews();
                  }
               }

               // Release runs even when the ad had no view.
               ad.release(activity, adId);
            }

            // Drops the shared reference to the loading dialog so the closed activity's dialog is
            // no longer held by AdState.
            AdState.loadingDialog = null;
            AdState.dialogShowing = false;
         }
      } catch (Throwable e) {
         // A failure here is only logged, so the exit-card cleanup below still runs.
         ErrorLogger.log(e);
      }

      // The exit-card ad is handled outside the try block and without the alive check.
      View nativeView = ExitCardHelper.getInstance().adView;
      if (nativeView != null) {
         ViewGroup parent = (ViewGroup) nativeView.getParent();
         if (parent != null) {
            parent.removeAllViews();
         }
      }

      // dismissAd runs even when the exit card has no view.
      ExitCardHelper.getInstance().dismissAd(activity);
   }

   /**
    * Returns the banner order string, or "" when it is the empty list "[]". With debugOpen set in
    * debug_prefs, a debugBanner value of 1 replaces it with all of debugBannerKeys as a JSON
    * array, and 2 replaces it with a fixed four-key array. Any other value keeps the normal order.
    */
   public static String getBannerDebugConfig() {
      String order;
      if (TextUtils.equals(bannerOrder, "[]")) {
         order = "";
      } else {
         order = bannerOrder;
      }

      Context context = App.AppUtils.getAppContext();
      // Mode 0 is Context.MODE_PRIVATE.
      if (context.getSharedPreferences("debug_prefs", 0).getBoolean("debugOpen", false)) {
         int debugBanner = App.AppUtils.getAppContext().getSharedPreferences("debug_prefs", 0).getInt("debugBanner", 0);
         if (debugBanner == 1) {
            String[] keys = debugBannerKeys;
            StringBuilder builder = DispatchAdapter.newBuilder("[");
            // The bound 9 equals the length of debugBannerKeys; a key added there is left out
            // unless this bound changes with it.
            for (int index = 0; index < 9; index++) {
               String key = keys[index];
               builder.append("\"");
               builder.append(key);
               builder.append("\",");
            }

            // Drops the comma after the last key, so the result reads ["a-n-h",...,"vk-nb-"].
            if (builder.length() >= 1 && builder.charAt(builder.length() - 1) == ',') {
               builder.deleteCharAt(builder.length() - 1);
            }

            order = builder.append("]").toString();
         } else if (debugBanner == 2) {
            order = "[\"a-b-h\",\"a-b-m\",\"a-b-r\",\"a-n-x\"]";
         }
      }

      Logger2.logDebug("getBannerDebugConfig debugOrder:== " + order);
      return order;
   }

   /**
    * Wraps each value in double quotes and joins them with commas, with no brackets or spaces. For
    * example, {"a","b"} gives "a","b", and an empty array gives an empty string. The static arrays
    * above call this during class initialisation.
    */
   public static String joinQuoted(String[] values) {
      StringBuilder builder = new StringBuilder();
      for (String value : values) {
         builder.append("\"");
         builder.append(value);
         builder.append("\",");
      }

      // The length check covers the empty case, where there is no comma to remove.
      if (builder.length() >= 1 && builder.charAt(builder.length() - 1) == ',') {
         builder.deleteCharAt(builder.length() - 1);
      }

      return builder.toString();
   }

}
