/*
 * Service-side base for LiteSdkInfo. Subclasses supply the two getters. zzde answers transactions
 * 1 and 2 by calling them and writing the result after the no-exception marker. asInterface turns
 * a binder into a LiteSdkInfo.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzayu;
import com.google.android.gms.internal.ads.zzayv;
import com.google.android.gms.internal.ads.zzbpq;

public abstract class LiteSdkInfoStub
	extends zzayu
	implements LiteSdkInfo {

	// ========================================
	// 构造方法

	public LiteSdkInfoStub () {
		// This descriptor must equal the one asInterface queries and the one the proxy is built
		// with.
		super ("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
	}

	// ========================================
	// 方法 (LiteSdkInfo)

	// Answers an incoming binder transaction with the result for its code
	@Override
	public final boolean zzde (
		final int transactId,
		final Parcel data,
		final Parcel reply,
		final int status) {

		if (transactId == 1) {
			final VersionInfo result = getLiteSdkVersion ();
			// The no-exception marker is written before the payload. If a getter throws, nothing
			// has been written to the reply yet.
			reply.writeNoException ();
			zzayv.zzf (reply, result);
			return true;
		} else if (transactId == 2) {
			final zzbpq result = getAdapterCreator ();
			reply.writeNoException ();
			zzayv.zzg (reply, result);
			return true;
		} else {
			// Other codes are reported as unhandled.
			return false;
		}
	}

	public static LiteSdkInfo asInterface (final IBinder binder) {
		if (binder == null) {
			return null;
		} else {
			// A binder from the same process yields its local LiteSdkInfo directly, and calls skip
			// parceling. Otherwise calls go through a LiteSdkInfoProxy. A null binder gives null.
			final IInterface localInterface = binder
				.queryLocalInterface ("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
			return
				((localInterface instanceof LiteSdkInfo))
				? ((LiteSdkInfo) localInterface)
				: new LiteSdkInfoProxy (binder, "com.google.android.gms.ads.internal.client.ILiteSdkInfo");
		}
	}

}
