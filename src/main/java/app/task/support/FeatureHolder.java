/*
 * OptionalModuleApi whose optional features are exactly the array given at construction.
 * getOptionalFeatures returns that same array object, so later changes to it show through.
 */
package app.task.support;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.OptionalModuleApi;

public final class FeatureHolder implements OptionalModuleApi {

    public final Feature[] features;

    public FeatureHolder(Feature[] featureArr) {
        this.features = featureArr;
    }

    @Override // com.google.android.gms.common.api.OptionalModuleApi
    public final Feature[] getOptionalFeatures() {
        Feature[] featureArr = EditDataHolder.FEATURES;
        return this.features;
    }
}
