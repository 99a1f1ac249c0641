package com.moloco.sdk.internal.publisher;

/**
 * Stand-in for f_2, an obfuscated internal of the Moloco SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class f_2 {
    public AdState a = new AdState();

    public RewardHolder b = new RewardHolder();

    public Object getCreativeType() {
        return null;
    }

    /** The ad's load state (f_2.a); h is the loaded ad, which the stand-in never has. */
    public static class AdState {
        public LoadedAd h = new LoadedAd();
    }

    /** A loaded ad: its creative (a, null while none is loaded) and its extra data (b). */
    public static class LoadedAd {
        public Creative a;
        public Object b;
    }

    /** The creative of a loaded ad. */
    public static class Creative {
        public Object getCreativeType() {
            return null;
        }

        /** Its playback state as a flow; the stand-in has none. */
        public kotlinx.coroutines.flow.StateFlow<Object> k() {
            return null;
        }
    }

    /** The rewarded ad's info source (f_2.b); the stand-in has no ad, so no info. */
    public static class RewardHolder {
        public Object createAdInfo() {
            return null;
        }
    }
}
