/*
 * Immutable holder of a path, timestamp, start point, optional label and attributes.
 */
package app.errors

import com.selvovan.room.bean.story.PictureAttribute

class StoryPictureItem(val path: String, val timestamp: Long, val startX: Float, val startY: Float, val label: String?, val attributes: List<PictureAttribute>?) {
}
