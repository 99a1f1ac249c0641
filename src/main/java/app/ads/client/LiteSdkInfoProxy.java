/*
 * Client-side proxy for LiteSdkInfo. Each call issues a numbered transaction through the base
 * class, decodes the reply, and recycles the parcel before returning the result.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzayt;
import com.google.android.gms.internal.ads.zzayv;
import com.google.android.gms.internal.ads.zzbpp;
import com.google.android.gms.internal.ads.zzbpq;

public final class LiteSdkInfoProxy
	extends zzayt
	implements LiteSdkInfo {

	// ========================================
	// 构造方法

	public LiteSdkInfoProxy (final IBinder impl, final String descriptor) {
		super (impl, descriptor);
	}

	// ========================================
	// 方法 (LiteSdkInfo)

	@Override
	public final VersionInfo getLiteSdkVersion () {
		// Transaction codes 1 and 2 must match the codes LiteSdkInfoStub dispatches on.
		final Parcel parcel = zzda (1, zza ());
		final VersionInfo result = (VersionInfo) zzayv.zza (parcel, VersionInfo.CREATOR);
		parcel.recycle ();
		return result;
	}

	@Override
	public final zzbpq getAdapterCreator () {
		final Parcel parcel = zzda (2, zza ());
		// The creator comes back as a strong binder and is turned into a zzbpq by zzbpp.zzf.
		final zzbpq result = zzbpp.zzf (parcel.readStrongBinder ());
		parcel.recycle ();
		return result;
	}

}
