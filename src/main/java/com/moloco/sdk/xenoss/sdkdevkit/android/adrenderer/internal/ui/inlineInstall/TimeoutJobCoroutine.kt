/*
 * Waits out the launcher's timeout and then cancels its jobs, unless this coroutine is cancelled
 * first.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall

import kotlinx.coroutines.delay

internal object TimeoutJobCoroutine {

    suspend fun run(launcher: InlineInstallLauncher) {
        delay(launcher.timeoutMillis)
        launcher.cancelJobs()
    }
}
