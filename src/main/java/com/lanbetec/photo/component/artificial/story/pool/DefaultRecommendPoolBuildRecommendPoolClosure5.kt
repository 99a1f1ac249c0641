/*
 * Stateless singleton returning the fixed marker line that closes a daily recommend pool dump.
 */
package com.lanbetec.photo.component.artificial.story.pool

internal object DefaultRecommendPoolBuildRecommendPoolClosure5 : Function0<String> {
    override fun invoke(): String =
        ("<<<<<<< daily recommend pool")
}
