/*
 * Maps a story's scene key to a localized name, with the texts resolved once when the provider is
 * built.
 */
package app.story.title

import com.selvovan.room.bean.story.ImageStory
import gallery.hidepictures.photovault.lockgallery.R
import resources.Strings
import storytitle.StoryTitleProvider

class SceneTitleProvider : StoryTitleProvider {
    val sceneTitles = HashMap<String, String>()

    init {
        sceneTitles["park"] = Strings.getString(R.string.park)
        sceneTitles["garden"] = Strings.getString(R.string.garden)
        sceneTitles["bar"] = Strings.getString(R.string.bar)
        sceneTitles["beach"] = Strings.getString(R.string.beach)
        sceneTitles["playground"] = Strings.getString(R.string.playground)
        sceneTitles["palace"] = Strings.getString(R.string.palace)
        sceneTitles["ferris wheel"] = Strings.getString(R.string.ferris_wheel)
    }

    override fun getTitle(story: ImageStory): String {
        // The lookup is an exact string match, so a key such as "Park" or any unlisted scene comes
        // back unchanged as the title.
        return sceneTitles[story.getScene()] ?: story.getScene()
    }
}
