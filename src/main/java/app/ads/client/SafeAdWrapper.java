/*
 * Pairs a zzbgm delegate with a zzbhj listener. isReady asks the delegate and turns a
 * RemoteException into false.
 */
package app.ads.client;

import android.os.RemoteException;

import adapi.Dispatchable;

import com.google.android.gms.internal.ads.zzbgm;
import com.google.android.gms.internal.ads.zzbhj;

import adutil.AdLog;

public final class SafeAdWrapper
	implements Dispatchable {

	// ========================================
	// 实例变量

	public final zzbgm delegate;
	public final zzbhj listener;

	// ========================================
	// 构造方法

	public SafeAdWrapper (final zzbgm delegate, final zzbhj listener) {
		super ();
		this.delegate = delegate;
		this.listener = listener;
	}

	// ========================================
	// 方法

	public final boolean isReady () {
		try {
			return delegate.zzl ();
		} catch (final RemoteException exception) {
			// The exception is logged and swallowed, so a failed remote call looks the same to
			// callers as not ready.
			AdLog.d ("", exception);
		}
		return false;
	}

}
