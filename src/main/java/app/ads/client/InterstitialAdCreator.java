/*
 * Loader task for interstitial ads. initialize checks the "interstitial" format for the context
 * and returns a StubAdListener. createRemoteAd asks an AdsClientApi to build the ad from the
 * stored context, size, unit id and creator. createLocalAd builds the same ad through the
 * manager's factory.
 */
package app.ads.client;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbpm;

import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.Objects;

public final class InterstitialAdCreator
	extends AdLoaderTask {

	// ========================================
	// 实例变量

	public final AdViewManager manager;
	public final Context context;
	public final AdSize adSize;
	public final String adUnitId;
	public final zzbpm creator;

	// ========================================
	// 构造方法

	public InterstitialAdCreator (
		final AdViewManager manager,
		final Context context,
		final AdSize adSize,
		final String adUnitId,
		final zzbpm creator) {
		// Only the manager is null-checked, since createLocalAd reaches through it to the factory.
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
		AdViewManager.validateFormat (context, "interstitial");
		return new StubAdListener ();
	}

	@Override
	public final Object createRemoteAd (final AdsClientApi remote) {
		// The context is wrapped in an ObjectWrapper so it can be handed to the remote API.
		return remote.createAdManagerWithRequest (
			new ObjectWrapper <> (context),
			adSize,
			adUnitId,
			creator,
			252530000);
	}

	@Override
	public final Object createLocalAd () {
	    // The trailing 2 is passed to the factory unchanged.
	    return manager.factory.createAd (
			context,
			adSize,
			adUnitId,
			creator,
			2);
	}

}
