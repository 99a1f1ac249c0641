package com.lanbetec.photoeditor

import kotlinx.coroutines.flow.t_2

/**
 * Represents the various states of the view in the PhotoEditor.
 */
internal sealed class ViewState {

    object Idle : ViewState()

    /**
     * The state value may be null, and TouchState allows the same.
     */
    data class DrawState(val state: t_2<Unit>?) : ViewState()

    data class TouchState(val state: t_2<Unit>?) : ViewState()
}
