/*
 * Loader task for search ads. It follows the same pattern as the app-open and interstitial
 * creators but holds no adapter creator. initialize checks the "search" format and returns a
 * StubAdListener. The remote and local paths build the ad from the context, size and unit id.
 */
package app.ads.client;

import android.content.Context;

import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.Objects;

public final class SearchAdCreator
	extends AdLoaderTask {

	// ========================================
	// 实例变量

	public final AdViewManager manager;
	public final Context context;
	public final AdSize adSize;
	public final String adUnitId;

	// ========================================
	// 构造方法

	public SearchAdCreator (
		final AdViewManager manager,
		final Context context,
		final AdSize adSize,
		final String adUnitId) {
		this.manager = Objects.requireNonNull (manager);
		this.context = context;
	    this.adSize = adSize;
	    this.adUnitId = adUnitId;
	}

	// ========================================
	// 方法 (AdLoaderTask)

	@Override
	public final Object initialize () {
		AdViewManager.validateFormat (context, "search");
		return new StubAdListener ();
	}

	@Override
	public final Object createRemoteAd (final AdsClientApi remote) {
		// The remote call takes no creator argument.
		return remote.createAdManagerLite (
			new ObjectWrapper <> (context),
			adSize,
			adUnitId,
			252530000);
	}

	@Override
	public final Object createLocalAd () {
	    // Null fills the creator slot of the shared factory signature, and 3 is passed in the
	    // trailing slot.
	    return manager.factory.createAd (
			context,
			adSize,
			adUnitId,
			// creator
			null,
			3);
	}

}
