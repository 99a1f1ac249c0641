/*
 * Loader task for app-open ads. All three overrides read the same fields captured by the
 * constructor. initialize checks the "app_open" format for the context and returns a
 * StubAdListener. createRemoteAd builds the ad through an AdsClientApi. createLocalAd builds it
 * through the manager's factory.
 */
package app.ads.client;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbpq;

import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.Objects;

public final class AppOpenAdCreator
	extends AdLoaderTask {

	// ========================================
	// 实例变量

	public final AdViewManager manager;
	public final Context context;
	public final AdSize adSize;
	public final String adUnitId;
	public final zzbpq creator;

	// ========================================
	// 构造方法

	public AppOpenAdCreator (
		final AdViewManager manager,
		final Context context,
		final AdSize adSize,
		final String adUnitId,
		final zzbpq creator) {
		// Only the manager is null-checked, because createLocalAd dereferences its factory. The
		// other fields are stored as given.
		this.manager = Objects.requireNonNull (manager);
		this.context = context;
	    this.adSize = adSize;
	    this.adUnitId = adUnitId;
	    this.creator = creator;
	}

	// ========================================
	// 方法 (AdLoaderTask)

	@Override
	public final Object initialize () {
		// The format check runs before the placeholder is built.
		AdViewManager.validateFormat (context, "app_open");
		return new StubAdListener ();
	}

	@Override
	public final Object createRemoteAd (final AdsClientApi remote) {
		return remote.createBannerAdManager (
			new ObjectWrapper <> (context),
			adSize,
			adUnitId,
			creator,
			252530000);
	}

	@Override
	public final Object createLocalAd () {
	    // The trailing 4 goes to the factory unchanged. The sibling creators pass 2 and 3 in this
	    // slot.
	    return manager.factory.createAd (
			context,
			adSize,
			adUnitId,
			creator,
			4);
	}

}
