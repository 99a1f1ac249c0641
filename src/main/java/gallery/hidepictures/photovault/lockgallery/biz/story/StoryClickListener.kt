/*
 * Handles clicks for two story screens chosen by kind. Kind 0 is the end fragment's continue
 * button, which may open the home screen before closing. Any other kind hands the click to the
 * player activity's back handling.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.content.Intent
import android.view.View
import appcontext.AppContextHolder as AppContextProvider

/** Click handlers for the story screens. */
internal class StoryClickListener(val host: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // StoryPlayEndFragment: continue button
            0 -> {
                val fragment = host as StoryPlayEndFragment
                // Only when the held value is "fcm" can a home screen be opened first. In every
                // case the fragment's activity is finished afterwards.
                if (fragment.lazyHolder.value == "fcm") {
                    // Scans the tracked activities so that no second StoryHomeActivity is started
                    // while one exists.
                    val needOpenHome = AppContextProvider.activities.none { it is StoryHomeActivity }
                    if (needOpenHome) {
                        val intent = Intent(
                            fragment.activity,
                            StoryHomeActivity::class.java
                        ).apply {
                            // Passes the same origin value on to the home screen.
                            putExtra("storyBeanFrom", fragment.lazyHolder.value)
                        }
                        fragment.startActivity(intent)
                    }
                }
                // activity is null once the fragment is detached, and the ?. call then skips
                // finishing.
                fragment.activity?.finish()
            }
            // StoryPlayerActivity: back button
            else -> {
                (host as StoryPlayerActivity).onBackPressed()
            }
        }
    }

}
