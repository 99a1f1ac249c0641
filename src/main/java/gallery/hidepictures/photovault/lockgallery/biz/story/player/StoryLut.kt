/*
 * Pairs a lookup table bitmap with its display name and a mutable selected flag. Equality and
 * hashCode cover all three fields, so toggling selected changes both.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player

import android.graphics.Bitmap

class StoryLut(
  val name: String,
  val bitmap: Bitmap
) {

  var selected = false

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is StoryLut) {
      return false
    }
    if (bitmap != other.bitmap) {
      return false
    }
    if (name != other.name) {
      return false
    }
    return selected == other.selected
  }

  override fun hashCode(): Int {
    // 1231 and 1237 are the constants Java's Boolean.hashCode uses for true and false.
    return (bitmap.hashCode() * 31 + name.hashCode()) * 31 + (if (selected) 1231 else 1237)
  }

  override fun toString(): String {
    return "StoryLut(bitmap=$bitmap, name=$name, selected=$selected)"
  }

}
