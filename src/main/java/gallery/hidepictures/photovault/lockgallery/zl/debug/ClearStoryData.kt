/*
 * Relabels pictures for the first name with both entered names, then clears stories and resets the
 * threshold in the same order as clearPersonData, ending with a toast on Main.
 */
package gallery.hidepictures.photovault.lockgallery.zl.debug

import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment as DebugFeatureFragment
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import prefs.Prefs

internal suspend fun clearStoryData(f: DebugFeatureFragment, inputText1: String, inputText2: String) {
    GalleryDatabase.getInstance(f.requireContext()).pictureSignatureDao().apply {
        // The inputs a and b give a,0.9260642|b,0.9260642, and the last two arguments are empty
        // strings.
        updateLabels(inputText1, "$inputText1,0.9260642|$inputText2,0.9260642", "", "")
    }
    GalleryDatabase.getInstance(f.requireContext()).storyDao().clearStories()
    Prefs.put(0, "story_debug_story_iterator_threshold")

    if (Prefs.get(0, "key_picture_detect_status")!! == 3) {
        Prefs.put(5, "key_picture_detect_status")
    }
    withContext(Dispatchers.Main) { showStoryClearedToast(f) }
}
