/*
 * Binder-capable callback contract for ad lifecycle events, one of which carries an AdErrorInfo.
 */
package app.ads.client;

import android.os.IInterface;

public interface AdEventListener
	extends IInterface {

	// ========================================
	// 方法

	public void onAdResult (final AdErrorInfo adError);

	public void onAdFailed ();

	public void onAdOpened ();

	public void onAdClicked ();

	public void onAdClosed ();

}
