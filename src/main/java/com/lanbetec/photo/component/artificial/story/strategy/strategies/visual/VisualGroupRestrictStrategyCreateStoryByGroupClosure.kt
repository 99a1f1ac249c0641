/*
 * Adapts VisualGroupRestrictStrategy.groupKey into a one-argument function. It binds the outer
 * strategy and a fixed Calendar, then derives each picture's grouping key from them.
 */
package com.lanbetec.photo.component.artificial.story.strategy.strategies.visual

import com.selvovan.room.bean.story.PictureSignature as ImageEntry
import java.util.Calendar

internal class VisualGroupRestrictStrategyCreateStoryByGroupClosure(private val outer: VisualGroupRestrictStrategy, private val calendar: Calendar) : Function1<ImageEntry, String> {
    override fun invoke(it: ImageEntry): String {
        return outer.groupKey(calendar, it)
    }
}
