/*
 * Receives binder transactions for the ad event callback. It decodes any argument, calls the
 * matching callback on this object, and writes an empty success reply.
 */
package app.ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.zzayu;
import com.google.android.gms.internal.ads.zzayv;

public abstract class AdEventListenerStub
	extends zzayu
	implements AdEventListener {

	// ========================================
	// 构造方法

	public AdEventListenerStub (String descriptor) {
		super (descriptor);
	}

	// ========================================
	// 方法

	// Dispatches an incoming binder transaction to the callback for its code
	@Override
	public final boolean zzde (
		final int transactId,
		final Parcel data,
		final Parcel reply,
		final int status) {

		// Codes 1 to 5 map in order to onAdResult, onAdFailed, onAdOpened, onAdClicked and
		// onAdClosed. Only code 1 carries a payload. Each call casts this object to
		// AdEventListenerImpl, so a subclass must be one.
		if (transactId == 1) {
			final AdErrorInfo adError = (AdErrorInfo) zzayv.zza (data, AdErrorInfo.CREATOR);
			zzayv.zzd (data);
			((AdEventListenerImpl) this).onAdResult (adError);
		} else if (transactId == 2) {
			((AdEventListenerImpl) this).onAdFailed ();
		} else if (transactId == 3) {
			((AdEventListenerImpl) this).onAdOpened ();
		} else if (transactId == 4) {
			((AdEventListenerImpl) this).onAdClicked ();
		} else if (transactId == 5) {
			((AdEventListenerImpl) this).onAdClosed ();
		} else {
			// Unknown codes leave the reply untouched and report that they were not handled.
			return false;
		}
		reply.writeNoException ();
		return true;
	}

}
