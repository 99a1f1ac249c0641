/*
 * Contract for querying a service's readiness, connection, session id and user agent, and for
 * tracking string pairs with flags.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services;

import org.jetbrains.annotations.NotNull;

public interface ServiceInfo {

    boolean isReady();

    boolean isConnected();

    @NotNull
    String getSessionId();

    @NotNull
    String getUserAgent();

    void track(@NotNull String first, @NotNull String second, boolean firstFlag, boolean secondFlag);
}
