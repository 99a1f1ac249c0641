/*
 * Runs when the ad inspector closes, converting any reported error details into an InternalAdError
 * and logging it, but only while the shared MobileAdsManager has an inspector listener set.
 */
package app.ads.client;

import android.util.Log;

import app.dispatch2.InternalAdError;

public final class AdInspectorClosedCallback extends AdInspectorCallback {
   @Override
   public final void onAdInspectorClosed(AdErrorInfo errorInfo) {
      if (MobileAdsManager.getInstance().adInspectorListener != null) {
         // Stays null when errorInfo is null, so the log line then reads onAdInspectorClosed:null.
         InternalAdError error = null;
         if (errorInfo != null) {
            String message = errorInfo.message;
            String domain = errorInfo.domain;
            int code = errorInfo.code;
            error = new InternalAdError(code, message, domain, null);
         }

         Log.e("Larkvale", "onAdInspectorClosed:" + error);
      }
   }
}
