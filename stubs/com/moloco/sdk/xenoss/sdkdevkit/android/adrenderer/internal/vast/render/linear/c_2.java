package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear;

/**
 * Stand-in for c_2, an obfuscated internal of the Moloco SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class c_2 {
    public Object adapter;

    public Object f;

    public Object groupPosition;

    public Object imageStory;

    public Object isCallbackPosted;

    public Object layoutPosition;

    public Object onActionClick;

    public Object resetRunnable;

    public Object selectedItems;

    public Object applyColor(Object a0, Object a1) {
        return null;
    }

    public Object finish() {
        return null;
    }

    public Object invalidate() {
        return null;
    }

    public Object onBackPressed() {
        return null;
    }

    public Object postDelayed(Object a0, Object a1) {
        return null;
    }

    public Object setResult(Object a0, Object a1) {
        return null;
    }

    public Object share(Object a0) {
        return null;
    }

    public Object updateItem(Object a0) {
        return null;
    }
}
