package com.lanbetec.photoeditor

import android.util.Size

/**
 * This has three states: a default size, an explicit size, and no minimum at all.
 */
sealed class MinSizeState {
    /**
     * The minSize value has been set to a default value.
     */
    object DefaultMinSize : MinSizeState()

    /**
     * The minSize value has been set to the given size.
     */
    data class MinSize(
        val size: Size
    ) : MinSizeState()

    /**
     * The minSize value is turned off.
     */
    object NoMinSize : MinSizeState()
}
