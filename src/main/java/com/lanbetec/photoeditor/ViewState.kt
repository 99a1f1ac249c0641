package com.lanbetec.photoeditor

import kotlinx.coroutines.flow.Flow

/**
 * Represents the various states of the view in the PhotoEditor.
 */
internal sealed class ViewState {

    object Idle : ViewState()

    /**
     * The state value may be null, and TouchState allows the same.
     */
    data class DrawState(val state: Flow<Unit>?) : ViewState()

    data class TouchState(val state: Flow<Unit>?) : ViewState()
}
