package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear;

/**
 * Stand-in for e_2, an obfuscated internal of the Moloco SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class e_2 {
    public Object A;

    public Object IMGView;

    public Object a;

    public boolean c;

    public Object d;

    public Object drawingImageView;

    public Object e;

    public Object f;

    public Object imageView;

    public Object j;

    public PendingTrackers r = new PendingTrackers();

    public kotlinx.coroutines.flow.MutableStateFlow<Boolean> v = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(false);

    public Object t;

    public ProgressTracking x = new ProgressTracking();

    public Object y;

    public boolean z;

    public Object a(Object a0) {
        return null;
    }

    public Object f(Object a0) {
        return null;
    }

    public Object i(Object a0) {
        return null;
    }

    public Object j(Object a0) {
        return null;
    }

    public Object k(Object a0, Object a1) {
        return null;
    }

    /**
     * The SDK's progress-tracking state of a linear ad (e_2.x): the events due at a percentage (n,
     * next index o) and at an elapsed time (l, next index m), and the sender k. The stand-in holds
     * no events, so nothing is ever due.
     */
    public static class ProgressTracking {
        public java.util.List<TrackingEvent> n = new java.util.ArrayList<>();
        public int o;
        public java.util.List<TrackingEvent> l = new java.util.ArrayList<>();
        public int m;
        public Object k;
    }

    /** A tracking url (a) and the offset (b) at which it is due. */
    public static class TrackingEvent {
        public String a;
        public int b;
    }

    /**
     * The tracking urls still to send and their sender (c). The app's copies of the SDK read the
     * pending list as a and as b; the stand-in never holds any (both stay null).
     */
    public static class PendingTrackers {
        public java.util.List<String> a;
        public java.util.List<String> b;
        public Object c;
    }
}
