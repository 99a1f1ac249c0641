/*
 * Wraps a zero-argument function that reads the ViewConfiguration for the context of the given
 * FadeUpdateListener each time it is called.
 */
package com.elnerex.spananimation

import android.view.ViewConfiguration
import kotlin.jvm.internal.Lambda

/** Supplies the [ViewConfiguration] for the detector's context. */
internal class ScaleVelocityGestureDetectorConfig2(
    private val `$owner`: FadeUpdateListener,
) : Lambda<ViewConfiguration>(0), () -> ViewConfiguration {
    override operator fun invoke(): ViewConfiguration = ViewConfiguration.get(`$owner`.context)
}
