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

    public Object r;

    public Object t;

    public Object v;

    public Object x;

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
}
