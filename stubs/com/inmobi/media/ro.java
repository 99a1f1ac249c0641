package com.inmobi.media;

/**
 * Stand-in for ro, an obfuscated internal of the InMobi SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class ro {
    public static Object a(Object a0) {
        return null;
    }

    public Object animation;

    public Object callbacks;

    public Object crash;

    public Object delay;

    public Object dispatch6;

    public Object dispatch7;

    public Object display;

    public Object functions;

    public Object helpers;

    public Object playback2;

    public Object player;

    public Object settings;

    public Object timer;
}
