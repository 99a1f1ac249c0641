/*
 * Returns the TelemetryFeature array given at construction through a(), as the implemented
 * interface requires. The same array reference is returned on each call.
 */
package app.tasks3;

import app.features.TelemetryFeature;

public final class FeatureHolder implements com.google.android.gms.common.api.f_2 {
    public final TelemetryFeature[] features;

    public FeatureHolder(TelemetryFeature[] features) {
        this.features = features;
    }

    @Override
    public final TelemetryFeature[] a() {
        TelemetryFeature[] defaultFeatures = DismissClickListener.features;
        return this.features;
    }
}
