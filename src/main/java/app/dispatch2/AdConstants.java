package app.dispatch2;

import features.TelemetryFeature;

public final class AdConstants {

    /**
     * Feature flag with default value 1.
     */
    public static final TelemetryFeature additionalVideoCsi = new TelemetryFeature("additional_video_csi", 1L);

    /**
     * Array form of the same single feature.
     */
    public static final TelemetryFeature[] additionalVideoCsiList = {AdConstants.additionalVideoCsi};
}
