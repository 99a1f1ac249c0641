/*
 * Pairs an activity with an ImageStoryLambda and has no behavior of its own.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import android.app.Activity
import app.dispatch4.ImageStoryLambda

class DialogCallback(
    val activity: Activity,
    val storyAction: ImageStoryLambda
)
