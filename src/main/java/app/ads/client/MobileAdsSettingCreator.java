/*
 * RemoteCreator subclass that turns a binder into an EmailInfo. It reuses the local object when
 * the binder already implements it and wraps the binder otherwise.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.dynamic.RemoteCreator;

public final class MobileAdsSettingCreator
	extends RemoteCreator {

	// ========================================
	// 构造方法

	public MobileAdsSettingCreator (final String descriptor) {
		super (descriptor);
	}

	// ========================================
	// 方法

	@Override
	public final Object getRemoteCreator (final IBinder binder) {
		// A null binder yields null, not a wrapper.
		if (binder == null) {
			return null;
		} else {
			// The query uses the setting-manager-creator descriptor.
			final IInterface localInterface = binder
				.queryLocalInterface ("com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
			return
				((localInterface instanceof EmailInfo))
				? ((EmailInfo) localInterface)
				: new EmailInfo (binder);
		}
	}

}
