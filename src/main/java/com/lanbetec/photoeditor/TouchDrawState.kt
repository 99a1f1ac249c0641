/*
 * Holds idle, touch or draw state, the last two with an optional Flow.
 */
package com.lanbetec.photoeditor

import kotlinx.coroutines.flow.Flow

sealed class TouchDrawState {
    object TouchIdle : TouchDrawState()

    data class TouchState(val state: Flow<*>?) : TouchDrawState()

    data class DrawState(val state: Flow<*>?) : TouchDrawState()
}
