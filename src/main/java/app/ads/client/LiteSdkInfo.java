/*
 * Binder interface that reports the lite SDK version and supplies an adapter creator.
 */
package app.ads.client;

import android.os.IInterface;

import com.google.android.gms.internal.ads.zzbpq;

public interface LiteSdkInfo
	extends IInterface {

	// ========================================
	// 方法

	public VersionInfo getLiteSdkVersion ();

	public zzbpq getAdapterCreator ();

}
