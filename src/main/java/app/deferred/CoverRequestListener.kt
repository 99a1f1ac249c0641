package app.deferred

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.selvovan.room.bean.story.ImageStory
import f3.e_2
import com.bumptech.glide.request.target.Target as h_2
// Marks the story's cover in the cover cache when it fails to load and clears the mark once it loads.
class CoverRequestListener(private val story: ImageStory) : e_2<Drawable?>
{
	override fun a(e: GlideException?, model: Any?, target: h_2<Drawable?>): Boolean
	{
		// A failed load marks the cover as true, keyed by the cover path.
		ImageLoadHelper.coverCache.put(story.cover, true)
		return false
	}

	override fun c(
		resource: Drawable?,
		model: Any,
		target: h_2<Drawable?>?,
		dataSource: DataSource
	): Boolean
	{
		val cache = ImageLoadHelper.coverCache
		// An entry is only removed when present; a success with no earlier failure changes
		// nothing.
		if (cache[story.cover] != null) {
			cache.remove(story.cover)
		}
		return false
	}
}
