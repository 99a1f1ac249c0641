// Stand-in for the Google Mobile Ads SDK (play-services-ads, which no registry serves): it loads no ad
// and reports nothing. Load calls answer on the main looper as the SDK does when no ad is filled.
package com.google.android.gms.ads;

/** Options for the video of an ad: whether it starts muted and which controls it shows. */
public final class VideoOptions {
    private final boolean startMuted;
    private final boolean customControlsRequested;
    private final boolean clickToExpandRequested;

    private VideoOptions(Builder builder) {
        this.startMuted = builder.startMuted;
        this.customControlsRequested = builder.customControlsRequested;
        this.clickToExpandRequested = builder.clickToExpandRequested;
    }

    public boolean getStartMuted() { return startMuted; }

    public boolean getCustomControlsRequested() { return customControlsRequested; }

    public boolean getClickToExpandRequested() { return clickToExpandRequested; }

    public static final class Builder {
        private boolean startMuted = true;
        private boolean customControlsRequested;
        private boolean clickToExpandRequested;

        public Builder setStartMuted(boolean startMuted) { this.startMuted = startMuted; return this; }

        public Builder setCustomControlsRequested(boolean requested) { this.customControlsRequested = requested; return this; }

        public Builder setClickToExpandRequested(boolean requested) { this.clickToExpandRequested = requested; return this; }

        public VideoOptions build() { return new VideoOptions(this); }
    }
}
