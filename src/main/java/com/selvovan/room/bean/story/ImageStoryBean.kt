package com.selvovan.room.bean.story

import java.io.Serializable

/**
 * Define ui bean which extend @see{Serializable}.
 * Include ImageStory Info and UI information.
 */
class ImageStoryBean : Serializable {
    var showType = 0

    var takenTime: Long = 0

    var imageStory: ImageStory? = null

    /**
     * Comparing ImageStoryBean is whether same object.
     *
     * @param other the ImageStoryBean you wanna compare.
     * @return the result of comparing both are same object
     */
    fun isSameStory(other: ImageStoryBean): Boolean {
        // Only showType, takenTime and the listed imageStory fields are compared. Two beans whose
        // imageStory are both null count as the same story, because every safe call yields null on
        // both sides.
        if (showType != other.showType) return false
        if (takenTime != other.takenTime) return false
        return (imageStory?.id == other.imageStory?.id
                && imageStory?.storyId == other.imageStory?.storyId
                && imageStory?.title == other.imageStory?.title
                && imageStory?.subTitle == other.imageStory?.subTitle
                && imageStory?.cover == other.imageStory?.cover
                && imageStory?.matchDate == other.imageStory?.matchDate
                && imageStory?.recommendStatus == other.imageStory?.recommendStatus
                && imageStory?.createTime == other.imageStory?.createTime
                && imageStory?.musicKey == other.imageStory?.musicKey
                && imageStory?.playList == other.imageStory?.playList)
    }
}
