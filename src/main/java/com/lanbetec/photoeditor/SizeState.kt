/*
 * Distinguishes three size cases: none, unlimited, or a minimum Size.
 */
package com.lanbetec.photoeditor

import android.util.Size

internal sealed class SizeState {

    object NoSize : SizeState()

    object Unlimited : SizeState()

    data class MinSize(val size: Size) : SizeState()
}
