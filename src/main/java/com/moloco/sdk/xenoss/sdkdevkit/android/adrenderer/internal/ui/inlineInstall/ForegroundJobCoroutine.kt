/*
 * Marks an inline install launch as backgrounded by collecting the launcher's foreground flow
 * until the flow ends or the collecting coroutine is cancelled.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall

import kotlinx.coroutines.flow.FlowCollector

internal object ForegroundJobCoroutine {

    suspend fun run(launcher: InlineInstallLauncher) {
        launcher.foregroundFlow.collect(InstallStateCollector(launcher))
    }

    private class InstallStateCollector(
        private val launcher: InlineInstallLauncher,
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // A false emission means the app left the foreground, and true emissions change
            // nothing, so the flag is never cleared here.
            if (!value) {
                launcher.launchState?.backgroundedSinceLaunch = true
            }
        }
    }
}
