package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render;

/**
 * Stand-in for i_2, an obfuscated internal of the Moloco SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class i_2 {
    public Object a;

    public Object b;

    /** Stand-in for the SDK's nested type i_2.a_2; it holds nothing. */
    public interface a_2 {
    }

    /** Stand-in for the SDK's nested type i_2.b_2; it holds nothing. */
    public interface b_2 {
    }

    /** Stand-in for the SDK's nested type i_2.c_2; it holds nothing. */
    public interface c_2 {
    }

    /** Stand-in for the SDK's nested type i_2.d_2; it holds nothing. */
    public interface d_2 {
    }
}
