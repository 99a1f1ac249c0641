package com.my.target;

/**
 * Stand-in for g5_2, an obfuscated internal of the myTarget SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class g5_2 {
    public Object a;

    public Object activity;

    public Object b;

    public Object c;

    public app.dispatch6.AdViewController d;

    public Object e;

    public Object f;

    public Object g;

    public Object handler;

    public boolean isReleased;

    public boolean isScreenLocked;

    public Object j;

    public Object lockControls;

    public Object lockControlsAlt;

    public boolean o;

    public Object pendingTargets;

    public Object receiver;

    public Object sampleRate;

    public Object totalSamples;

    public Object applyFontStyle(Object a0) {
        return null;
    }

    public Object e() {
        return null;
    }

    public Object i() {
        return null;
    }

    public Object k() {
        return null;
    }

    public Object scheduleHideControls() {
        return null;
    }

    public Object showControls(Object a0) {
        return null;
    }

    public Object y0() {
        return null;
    }
}
