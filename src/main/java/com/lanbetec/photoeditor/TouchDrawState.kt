package com.lanbetec.photoeditor

import kotlinx.coroutines.flow.p_2

sealed class TouchDrawState {
    object TouchIdle : TouchDrawState()

    /**
     * The state may be null, and the star projection accepts any type argument.
     */
    data class TouchState(val state: p_2<*>?) : TouchDrawState()

    data class DrawState(val state: p_2<*>?) : TouchDrawState()
}
