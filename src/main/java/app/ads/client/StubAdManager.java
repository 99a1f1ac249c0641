package app.ads.client;

import com.google.android.gms.internal.ads.zzbge;
import com.google.android.gms.internal.ads.zzbhn;
import com.google.android.gms.internal.ads.zzbhq;
import com.google.android.gms.internal.ads.zzbht;
import com.google.android.gms.internal.ads.zzbhw;
import com.google.android.gms.internal.ads.zzbia;
import com.google.android.gms.internal.ads.zzbid;
import com.google.android.gms.internal.ads.zzbmp;
import com.google.android.gms.internal.ads.zzbmy;

import adlisteners.AdLoadListener;
import adlisteners.CustomClickListener;

/**
 * Placeholder ad manager built like StubAdListener. It keeps the AdController given to setCallback
 * and returns a new SessionCallback bound to itself from createSession. Every other setter ignores
 * its arguments.
 */
public final class StubAdManager
	extends Cell {

	// ========================================
	// 实例变量

	public AdController controller;

	// ========================================
	// 构造方法

	public StubAdManager () {
		super ();
	}

	// ========================================
	// 方法 (Cell)

	@Override
	public final LookupPanelCallback createSession () {
		// Each call makes a fresh SessionCallback, and all of them share this manager and its
		// controller.
		return new SessionCallback (this);
	}

	@Override
	public final void setCallback (final AdController listener) {
		// A later call replaces the stored controller.
		controller = listener;
	}

	@Override
	public final void setPublisherAdListener (final zzbge listener) {
	}

	@Override
	public final void setNativeAdView (final zzbid options) {
	}

	@Override
	public final void setVideoOptions (final zzbmy options) {
	}

	/**
	 * Both the listener and the size are dropped without being stored.
	 */
	@Override
	public final void addNativeAdsListener (final zzbia listener, final AdSize adSize) {
	}

	@Override
	public final void setNativeAdOptions (final zzbhn options) {
	}

	@Override
	public final void setNativeListener (final String s, final zzbhw loadListener, final zzbht clickListener) {
	}

	@Override
	public final void setCustomClickListener (final CustomClickListener listener) {
	}

	@Override
	public final void setRewardedVideoListener (final zzbmp listener) {
	}

	@Override
	public final void setAdLoadListener (final AdLoadListener listener) {
	}

	@Override
	public final void setBannerListener (final zzbhq listener) {
	}

	/**
	 * Dropped like the other configuration calls. Only setCallback changes this object's state.
	 */
	@Override
	public final void setCorrelationProvider (final CorrelationProvider provider) {
	}

}
