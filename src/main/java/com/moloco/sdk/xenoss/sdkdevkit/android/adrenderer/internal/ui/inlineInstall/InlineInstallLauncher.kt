/*
 * Keeps track of at most one pending inline-install launch in launchState, together with a timeout
 * job and a foreground job. completeLaunch cancels both jobs, reports Backgrounded or Success
 * through the stored handler, and clears the state. cancelJobs clears the state without reporting
 * anything. Building the intent and checking that it resolves are handed to kind-0 function
 * objects.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall

import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.s_2

/**
 * Tracks a pending inline-install launch and reports its outcome.
 */
internal class InlineInstallLauncher(
    val activity: ComponentActivity,
    val resultLauncher: n.c_2<Intent>,
    val scope: LifecycleCoroutineScope,
    val foregroundFlow: s_2,
) {
    /**
     * Null means no launch is pending, and both methods do nothing in that case.
     */
    var launchState: LaunchState? = null

    val timeout: Duration = 60.toDuration(DurationUnit.SECONDS)

    /**
     * The cast is unchecked, so a mismatch in argument or return types shows up only when the
     * function is called.
     */
    @Suppress("UNCHECKED_CAST")
    val intentFactory: (String, String, String) -> Intent =
        InlineInstallIntentCallbacks(0) as (String, String, String) -> Intent

    /**
     * Kind 0 returns true only when the PackageManager resolves the intent to an activity.
     */
    @Suppress("UNCHECKED_CAST")
    val canResolveIntent: (PackageManager, Intent) -> Boolean =
        _DataBindingViewHolder(0) as (PackageManager, Intent) -> Boolean

    /**
     * backgroundedSinceLaunch is mutable so it can be set after the launch starts, and its value
     * decides the reported outcome.
     */
    data class LaunchState(
        var backgroundedSinceLaunch: Boolean = false,
        val onOutcome: InstallOutcomeHandler,
        val timeoutJob: Job,
        val fgJob: Job,
    )

    fun completeLaunch() {
        val state = launchState ?: return
        state.timeoutJob.cancel(null)
        state.fgJob.cancel(null)

        /**
         * For example, if the app went to the background during the launch, the outcome is
         * Backgrounded; otherwise it is Success.
         */
        val outcome = if (state.backgroundedSinceLaunch) {
            InlineInstallState.Backgrounded
        } else {
            InlineInstallState.Success
        }
        /**
         * The handler runs before launchState is cleared, so code inside the handler still sees
         * the old state.
         */
        state.onOutcome.invoke(outcome)
        launchState = null
    }

    /**
     * Unlike completeLaunch, this method reports no outcome to the handler.
     */
    fun cancelJobs() {
        launchState?.timeoutJob?.cancel(null)
        launchState?.fgJob?.cancel(null)
        launchState = null
    }
}
