/*
 * Orders StoryContent items by their createTime values using LongCompare.
 */
package com.selvovan.room.bean.story

import app.sort.LongCompare

class ContentComparator : Comparator<StoryContent> {
    override fun compare(o1: StoryContent, o2: StoryContent): Int {
        return LongCompare.compare(o1.createTime, o2.createTime)
    }
}
