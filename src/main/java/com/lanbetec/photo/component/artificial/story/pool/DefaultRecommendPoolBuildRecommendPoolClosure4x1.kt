/*
 * Formats one pool entry as index=N followed by the story's toString, for example index=2,<story
 * text>.
 */
package com.lanbetec.photo.component.artificial.story.pool

import com.selvovan.room.bean.story.ImageStory

internal class DefaultRecommendPoolBuildRecommendPoolClosure4x1(private val index: Int, private val story: ImageStory) : Function0<String> {
    override fun invoke(): String =
        ("index=$index,$story")
}
