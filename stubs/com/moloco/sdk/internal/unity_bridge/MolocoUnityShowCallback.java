package com.moloco.sdk.internal.unity_bridge;

/**
 * Stand-in for MolocoUnityShowCallback, an obfuscated internal of the Moloco SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class MolocoUnityShowCallback {
    public Object invoke() {
        return null;
    }

    public Object onAdClicked(Object a0) {
        return null;
    }

    public Object onAdHidden(Object a0) {
        return null;
    }

    public Object onAdShowFailed(Object a0, Object a1) {
        return null;
    }

    public Object onValue(Object a0) {
        return null;
    }
}
