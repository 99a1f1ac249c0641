/*
 * Interface adding nothing beyond TransportWriter's write and delete operations.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport;

public interface TransportChannel extends TransportWriter {
}
