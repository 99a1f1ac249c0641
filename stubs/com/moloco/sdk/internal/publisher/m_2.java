package com.moloco.sdk.internal.publisher;

/**
 * Stand-in for m_2, an obfuscated internal of the Moloco SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class m_2 {
    public Object onAction;

    public Object q;

    public Renderer r = new Renderer();

    public Object dismiss() {
        return null;
    }

    /** The ad's renderer (m_2.r); f hands it a render event, which the stand-in ignores. */
    public static class Renderer {
        public void f(Object event) {
        }
    }
}
