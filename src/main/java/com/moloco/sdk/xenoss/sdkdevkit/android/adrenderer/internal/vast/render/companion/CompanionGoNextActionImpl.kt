package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.InitialVisibilityState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.CompanionStates.CompanionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Manages the go-next action state of a companion ad.
 *
 * The state is derived from the index tracked by [ViewVisibilityTracker]:
 * an index of 0 maps to [CompanionState.None], any other index to [CompanionState.Position].
 *
 * The class also provides a [reset] method to allow for reusing the same companion controller later.
 */
@Suppress("EmptyFunctionBlock")
internal class CompanionGoNextActionImpl(private val position: Int, scope: CoroutineScope) : CompanionGoNextAction {
    /**
     * The tracker shares the caller's scope, so cancelling that scope stops the tracking and the
     * derived state.
     */
    private val actionHolder = ViewVisibilityTracker(position, scope)

    // Transform to CompanionState flow
    override val actionState = actionHolder.sharedVisibility.map { visibilityState ->
        if (visibilityState.a == 0) {
            CompanionState.None
        } else {
            CompanionState.Position(visibilityState.a)
        }
    }.stateIn(
        scope = scope,
        started = SharingStarted.WhileSubscribed(0),
        initialValue = if (position == 0) CompanionState.None else CompanionState.Position(position)
    )

    /**
     * Resets the current state
     */
    override fun reset() {
        // A fresh initial state built from the constructor position replaces any later one.
        actionHolder.visibleState.value = InitialVisibilityState(position, actionHolder.scope, null)
    }
}
