/*
 * Callback contract with a single no-argument method, onAdClicked.
 */
package app.ads.client;

public interface AdClickListener {
   void onAdClicked();
}
