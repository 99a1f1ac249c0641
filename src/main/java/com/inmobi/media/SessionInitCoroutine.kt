/*
 * Syncs SessionTracker with the config's session flag, dropping the current session when disabled,
 * then fetches location unless an account id exists and config disables location.
 */
package com.inmobi.media

internal class SessionInitCoroutine {
    suspend fun run() {
        val sessionEnabled = SignalsConfigProvider.getConfig().isSessionEnabled
        SessionTracker.isEnabled = sessionEnabled
        if (!sessionEnabled) {
            SessionTracker.currentSession = null
        }
        SessionTracker.refresh()
        if (SdkEnvironment.getAccountId() != null && !SignalsConfigProvider.getConfig().isLocationEnabled) {
            return
        }
        LocationFetcher.fetch()
    }
}
