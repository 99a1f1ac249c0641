/*
 * Picks out the signatures whose non-empty object names include "horse", appends them to the
 * caller's picList and groups that list through StoryGrouper. The key lambda returns 1 for every
 * picture, so keys never separate pictures.
 */
package com.lanbetec.photo.component.artificial.story.strategy.strategies.visual

import android.content.Context
import grouping.StoryGrouper
import com.selvovan.room.bean.story.PictureSignature as ImageEntry
import com.selvovan.room.bean.story.ImageStory
import java.util.ArrayList

abstract class ObjectConstraintStrategy : VisualStrategy(2) {

    final override fun buildStory(context: Context, picList: MutableList<ImageEntry>, signatures: List<ImageEntry>,
                                     threshold: Float): ImageStory {

        val objects = listOf("horse")
        val list = ArrayList<ImageEntry>()
        list.addAll(signatures.filter { it: ImageEntry ->
            it.objects().filter(String::isNotEmpty).any { objects.contains(it) } })
        // This mutates the caller's list; a matching signature already in picList ends up there
        // twice.
        picList.addAll(list)
        return StoryGrouper.groupStories(this, picList, threshold) { 1 }
    }
}
