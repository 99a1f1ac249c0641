/*
 * Stateless singleton returning a fixed marker line that opens a daily recommend pool dump.
 */
package com.lanbetec.photo.component.artificial.story.pool

internal object DefaultRecommendPoolBuildRecommendPoolClosure3 : Function0<String> {
    override fun invoke(): String =
        (">>>>>>>>> print daily recommend pool")
}
