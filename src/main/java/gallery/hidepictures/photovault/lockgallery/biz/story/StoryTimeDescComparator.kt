/*
 * Orders StoryBean items newest first by passing s2 before s1 to compareValues on storyTime.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import com.selvovan.room.bean.StoryBean

/**
 * 按storyTime做降序
 */
class StoryTimeDescComparator : Comparator<StoryBean> {
    override fun compare(s1: StoryBean, s2: StoryBean): Int {
        return compareValues(s2.storyTime, s1.storyTime)
    }
}
