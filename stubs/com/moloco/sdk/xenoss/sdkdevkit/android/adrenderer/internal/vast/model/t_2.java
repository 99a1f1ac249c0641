package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model;

/**
 * Stand-in for t_2, an obfuscated internal of the Moloco SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class t_2 {
    public Object With;

    public Object a;

    /** Stand-in for the SDK's nested type t_2.a_2; it holds nothing. */
    public interface a_2 {
    }

    /** Stand-in for the SDK's nested type t_2.b_2; it holds nothing. */
    public interface b_2 {
    }
}
