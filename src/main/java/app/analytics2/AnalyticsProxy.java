/*
 * Adapts the AnalyticsApi interface to a zzdq instance: every method passes its arguments
 * unchanged to one call on the delegate and returns that call's result, so behaviour, threading
 * and null handling all come from zzdq. There is no state beyond the delegate and no required call
 * order.
 */
package app.analytics2;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzdq;

import java.util.List;
import java.util.Map;

import app.stats.AnalyticsApi;

public final class AnalyticsProxy implements AnalyticsApi {

    /**
     * Fixed at construction; the constructor stores it without a null check, so a null delegate
     * fails only at the first forwarded call.
     */
    public final zzdq delegate;

    public AnalyticsProxy(zzdq delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void logEvent(String str, String str2, Bundle bundle) {
        delegate.zza(str, str2, bundle);
    }

    @Override
    public final Map<String, Object> getUserProperties(String str, String str2, boolean z) {
        return delegate.zza(str, str2, z);
    }

    @Override
    public final void setUserProperty(String str, String str2, Bundle bundle) {
        // Same parameter types as logEvent, so only the target name, zzb instead of zza, tells the
        // two calls apart.
        delegate.zzb(str, str2, bundle);
    }

    @Override
    public final List<Bundle> getConditionalUserProperties(String str, String str2) {
        return delegate.zza(str, str2);
    }

    @Override
    public final int getMaxUserProperties(String str) {
        return delegate.zza(str);
    }

    @Override
    public final void setConditionalUserProperty(Bundle bundle) {
        delegate.zza(bundle);
    }

    @Override
    public final void beginAdUnitExposure(String str) {
        delegate.zzb(str);
    }

    @Override
    public final void endAdUnitExposure(String str) {
        delegate.zzc(str);
    }

    @Override
    public final long generateEventId() {
        return delegate.zza();
    }

    @Override
    public final String getGmpAppId() {
        return delegate.zzf();
    }

    @Override
    public final String getAppInstanceId() {
        return delegate.zzg();
    }

    @Override
    public final String getCurrentScreenName() {
        return delegate.zzh();
    }

    @Override
    public final String getCurrentScreenClass() {
        return delegate.zzi();
    }
}
