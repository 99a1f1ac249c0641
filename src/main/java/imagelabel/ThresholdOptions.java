/*
 * Base for labeler options that copies a rejection threshold from a builder. equals requires the
 * same concrete class and a threshold equal under Float.compare, so two subclasses with the same
 * threshold are still unequal. hashCode mixes in the class to stay consistent with that.
 */
package imagelabel;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.Arrays;

import labeloptions.LabelerOptions;

/**
 * Abstract class of thresholding options.
 */
public abstract class ThresholdOptions {

    /**
     * The threshold to reject a result.
     */
    public final float threshold;

    @KeepForSdk
    public ThresholdOptions(LabelerOptions.Builder builder) {
        // The float is copied once, so later changes to the builder do not reach this object.
        this.threshold = builder.threshold;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof ThresholdOptions)) {
            return false;
        }

        ThresholdOptions other = (ThresholdOptions) o;

        return this.getClass().equals(other.getClass())
                && Float.compare(this.threshold, other.threshold) == 0
                && com.google.android.gms.common.internal.Objects.a(null, null);
    }

    @Override
    public final int hashCode() {
        // The null slot hashes to zero, so only the class and the threshold affect the result.
        return Arrays.hashCode(new Object[]{this.getClass(), this.threshold, null});
    }

    /**
     * Abstract builder of ThresholdOptions.
     */
    @KeepForSdk
    public abstract static class Builder<B extends Builder<B>> {

        /**
         * The threshold to reject a result.
         */
        public float threshold;
    }
}
