/*
 * Placeholder ad object returned by the loader tasks' initialize. setAdListener stores an
 * AdController. loadAd logs that Google Play services is missing or out of date, posts a
 * GenTaskListRunnable built with this object to the main thread, and returns false. The other
 * setters are no-ops. The getters report empty state: false, zero, null or an empty Bundle.
 */
package app.ads.client;

import android.os.Bundle;

import com.google.android.gms.internal.ads.zzbaz;
import com.google.android.gms.internal.ads.zzbdz;
import com.google.android.gms.internal.ads.zzbtz;
import com.google.android.gms.internal.ads.zzbuc;
import com.google.android.gms.internal.ads.zzbwi;

import wrapper.IObjectWrapper;

import adutil.AdLog;
import adutil.MainThread;

import tasks.GenTaskListRunnable;

public final class StubAdListener
	extends StoryHomeShowEvent {

	// ========================================
	// 实例变量

	public AdController controller;

	// ========================================
	// 构造方法

	public StubAdListener () {
		super ();
	}

	// ========================================
	// 方法 (StoryHomeShowEvent)

	@Override
	public final boolean isLoading () {
		// Always false, because loadAd never starts a load.
		return false;
	}

	@Override
	public final void setAdListener (final AdController listener) {
		// A later call replaces the stored controller.
		controller = listener;
	}

	@Override
	public final void setAppEventListener (final AppCacheStore listener) {
	}

	@Override
	public final void setVideoController (final AppEventListener controller) {
	}

	@Override
	public final void setAdSize (final AdSize adSize) {
	}

	@Override
	public final void pause () {
	}

	@Override
	public final void resume (final AdRequest request, final GestureListener format) {
	}

	@Override
	public final IObjectWrapper getAdFormatInfo () {
		return null;
	}

	@Override
	public final String getAdUnitId () {
		// Null because this placeholder stores no unit id.
		return null;
	}

	@Override
	public final void setAdRequestInfo (final zzbaz adRequests) {
	}

	@Override
	public final boolean isAdReady () {
		// Never ready, since nothing is ever loaded.
		return false;
	}

	@Override
	public final boolean isPlaying () {
		return false;
	}

	@Override
	public final boolean loadAd (final AdRequest adRequests) {
		// The message is logged again on every loadAd call.
		AdLog.c ("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
		// Posting defers the runnable to the main thread, so it runs after loadAd has already
		// returned false. It receives this instance, including whatever controller was set.
		MainThread.handler.post (new GenTaskListRunnable (this));
		return false;
	}

	@Override
	public final void setAdOptions (final AdOptions bundle) {
	}

	@Override
	public final void setAdEventListener (final AdEventListener ppoints) {
	}

	@Override
	public final void setAppEventCallback (final zzbdz listener) {
	}

	@Override
	public final void setAdMetadataListener (final AdMetadataListener listener) {
	}

	@Override
	public final void destroy () {
	}

	@Override
	public final AdController getAdListener () {
		// Returns null even after setAdListener. The stored listener stays in controller.
		return null;
	}

	@Override
	public final AdInfo getInfo () {
		return null;
	}

	@Override
	public final void setFullScreenListener (final BorderPathDrawer listener) {
	}

	@Override
	public final void onAdDismissed () {
	}

	@Override
	public final void onAdClicked () {
	}

	@Override
	public final void setImmersiveMode (final boolean immersiveModeEnabled) {
	}

	@Override
	public final long getDuration () {
		// Zero duration, matching the absence of any loaded media.
		return 0;
	}

	@Override
	public final void setRewardedListener (final zzbtz listener) {
	}

	@Override
	public final String getAdapterName () {
		return null;
	}

	@Override
	public final void onAdImpression () {
	}

	@Override
	public final void setManualImpressions (final boolean manualImpressionsEnabled) {
	}

	@Override
	public final FileItemCallback getMediaInfo () {
		return null;
	}

	@Override
	public final void setDebugOptions (final DebugOptions debugDataProvider) {
	}

	@Override
	public final Bundle getResponseInfo () {
		// Unlike the other getters, this returns a new empty Bundle rather than null, so callers
		// can read it without a null check.
		return new Bundle ();
	}

	@Override
	public final void onWebViewEvent (final DirItemModel event) {
	}

	@Override
	public final void initialize (final zzbuc settings, final String key) {
	}

	@Override
	public final String getMediaUrl () {
		return null;
	}

	@Override
	public final void setVideoListener (final zzbwi listener) {
	}

	@Override
	public final void setAdFormatListener (final IObjectWrapper iObjectWrapper) {
	}

	/**
	 * setAdSize discards its argument, so this stays null.
	 */
	@Override
	public final AdSize getAdSize () {
		return null;
	}

	@Override
	public final void setContentUrl (final String url) {
	}

	@Override
	public final AppEventListener getVideoController () {
		// setVideoController keeps nothing, so this always returns null.
		return null;
	}

	@Override
	public final void setRefreshInterval (final long interval) {
	}

	@Override
	public final void setUserId (final String id) {
	}

	@Override
	public final void setCorrelationProvider (final CorrelationProvider provider) {
	}

}
