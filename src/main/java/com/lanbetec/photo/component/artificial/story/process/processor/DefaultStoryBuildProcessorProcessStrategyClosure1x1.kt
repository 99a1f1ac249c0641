/*
 * Supplies a log message naming a strategy's id and class simple name, as a reusable function
 * object.
 */
package com.lanbetec.photo.component.artificial.story.process.processor

import storystrategy.Strategy

internal class DefaultStoryBuildProcessorProcessStrategyClosure1x1(
    private val strategy: Strategy
) : () -> String {
    override fun invoke(): String {
        return "processStrategy ${strategy.getId()}, name = ${strategy::class.simpleName}"
    }
}
