/*
 * Shows a countdown through a caller-supplied content composable. It builds a seconds-left
 * `StateFlow` from the initial value, the composition's coroutine scope and an optional control
 * flow, then collects it with lifecycle awareness. A launched effect watches the collected value
 * and calls the latest finish callback when it turns zero. The composable then hands the live and
 * initial values to the content, along with the remaining inputs.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.InitialVisibilityState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.CountdownValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

@Composable
internal fun BoxScope.Countdown(
    initialSecondsLeft: CountdownValue<UInt>,
    isCountdownEnabled: Boolean,
    onCountdownFinished: () -> Unit,
    onClick: () -> Unit,
    onButtonRendered: (Boolean) -> Unit,
    contentComposable: @Composable BoxScope.(
        Boolean,
        Boolean,
        () -> Unit,
        (Boolean) -> Unit,
        Boolean,
        UInt,
        UInt,
        () -> Unit,
    ) -> Unit,
    isPlaceholderMode: Boolean,
    countdownControlFlow: Flow<Boolean>?,
) {
    val coroutineScope = rememberCoroutineScope()
    // Keyed on the initial value and the control flow, so a change to either builds a new flow
    // that starts again from the new value, while changes to other arguments keep the running
    // flow.
    val secondsLeftFlow: StateFlow<UInt> = remember(initialSecondsLeft, countdownControlFlow) {
        InitialVisibilityState(initialSecondsLeft.value, coroutineScope, countdownControlFlow)
    }
    val secondsLeft by secondsLeftFlow.collectAsStateWithLifecycle()
    // Wrapping the callback lets the single long-lived effect below always call the newest lambda
    // without being restarted.
    val currentOnCountdownFinished = rememberUpdatedState(onCountdownFinished)

    // Handle side-effect when secondsLeft reaches zero
    LaunchedEffect(Unit) {
        // `snapshotFlow` emits only when `secondsLeft` changes, so the callback runs once per move
        // to zero (including a start at zero), not on every recomposition.
        snapshotFlow { secondsLeft }.collect {
            if (it == 0u) {
                currentOnCountdownFinished.value()
            }
        }
    }

    // Arguments are positional: the second is always true, and the last is the finish callback
    // read at this composition.
    contentComposable(
        isCountdownEnabled,
        true,
        onClick,
        onButtonRendered,
        isPlaceholderMode,
        initialSecondsLeft.value,
        secondsLeft,
        currentOnCountdownFinished.value,
    )
}
