package com.my.target;

import android.view.View;
import java.lang.ref.WeakReference;

/**
 * Stand-in for G_2, an obfuscated internal of the myTarget SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 * Its fields are the native ad's views, held weakly; the stand-in holds none.
 */
public class G_2 {
    public WeakReference<View> f;

    public WeakReference<View> h;

    public WeakReference<View> i;

    public WeakReference<View> j;

    public WeakReference<View> k;

    public WeakReference<View> l;

    public WeakReference<View> m;

    public WeakReference<View> n;

    public WeakReference<View> o;

    public WeakReference<View> p;

    public View c() {
        return null;
    }

    public View d() {
        return null;
    }

    public View f() {
        return null;
    }
}
