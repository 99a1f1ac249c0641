/*
 * Overwrites picture labels for the entered name with a person labelling, wipes every story, and
 * resets the story iterator threshold pref to 0. It then moves detect status 3 to 5 and shows a
 * toast on the main thread.
 */
package gallery.hidepictures.photovault.lockgallery.zl.debug

import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment as DebugFeatureFragment
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import prefs.Prefs

internal suspend fun clearPersonData(f: DebugFeatureFragment, inputText: String) {
    GalleryDatabase.getInstance(f.requireContext()).pictureSignatureDao().apply {
        // The input cat builds the label string cat,0.9260642.
        updateLabels(inputText, "$inputText,0.9260642", "person", "person,0.998")
    }
    GalleryDatabase.getInstance(f.requireContext()).storyDao().clearStories()
    Prefs.put(0, "story_debug_story_iterator_threshold")

    if (Prefs.get(0, "key_picture_detect_status")!! == 3) {
        Prefs.put(5, "key_picture_detect_status")
    }
    // The callers run this on Dispatchers.IO, so the toast is switched to Main.
    withContext(Dispatchers.Main) { showPersonClearedToast(f) }
}
