package com.moloco.sdk.internal.client_metrics_data;

/**
 * Stand-in for b_2, an obfuscated internal of the Moloco SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class b_2 {
    /** Stand-in for the SDK's nested type b_2.StoreLaunchComplete; it holds nothing. */
    public interface StoreLaunchComplete {
    }
}
