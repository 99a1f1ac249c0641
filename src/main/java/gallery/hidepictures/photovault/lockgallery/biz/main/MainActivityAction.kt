/*
 * Depending on the selector it was built with, this zero-argument function object either builds a
 * pager around the main activity or launches the pin code screen from that activity.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import android.content.Intent
import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager as ContentPager
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity

/**
 * selector 0 creates the content pager, any other value opens the pin code screen.
 */
class MainActivityAction(
    val activity: MainActivity,
    val selector: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (selector) {
            0 -> ContentPager(activity)
            else -> with(activity) {
                val intent = Intent(activity, PinCodeActivity::class.java)
                startActivity(intent)
                // Unit is returned so both branches fit the Any result type, and the caller gets
                // no useful value from the pin screen branch.
                Unit
            }
        }
    }
}
